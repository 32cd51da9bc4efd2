package com.dradefen.piano.pianopractice.pickview.model;

import java.util.ArrayList;
import java.util.List;

/** A city of the city asset: pid is the id of its province. */
public class City extends Area {
    private final List<Area> areas = new ArrayList<>();

    public List<Area> getAreas() {
        return areas;
    }
}
