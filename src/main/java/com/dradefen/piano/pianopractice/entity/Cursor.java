/*
 * Pairs a cursor id with its Cursor_info, which holds the measure, start time and note details for
 * that position.
 */
package com.dradefen.piano.pianopractice.entity;

public class Cursor {
    private int cursor_id;
    private Cursor_info cursor_info;

    public int getCursor_id() {
        return cursor_id;
    }

    public Cursor_info getCursor_info() {
        return cursor_info;
    }

    public void setCursor_id(int cursor_id) {
        this.cursor_id = cursor_id;
    }

    public void setCursor_info(Cursor_info cursor_info) {
        this.cursor_info = cursor_info;
    }
}
