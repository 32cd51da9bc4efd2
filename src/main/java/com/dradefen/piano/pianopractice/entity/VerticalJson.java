/*
 * Wraps a single Vertical object, one level above it, with a getter and setter.
 */
package com.dradefen.piano.pianopractice.entity;

public class VerticalJson {
    private Vertical vertical;

    public Vertical getVertical() {
        return vertical;
    }

    public void setVertical(Vertical vertical) {
        this.vertical = vertical;
    }
}
