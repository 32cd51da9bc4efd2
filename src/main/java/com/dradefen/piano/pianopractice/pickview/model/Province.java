package com.dradefen.piano.pianopractice.pickview.model;

import java.util.ArrayList;
import java.util.List;

/** A province of the city asset (pid "0"); shown by its name in the picker's first column. */
public class Province extends Area {
    private final List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    @Override
    public String toString() {
        return getName();
    }
}
