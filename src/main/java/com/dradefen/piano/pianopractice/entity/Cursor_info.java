/*
 * Cursor details as Cursor holds them: a measure id, a start time kept as text, and a Note_info.
 */
package com.dradefen.piano.pianopractice.entity;

public class Cursor_info {
    private Note_info note_info;
    private int measure_id;
    /**
     * A String here, unlike the float start_time in CursorInfo, so any numeric use needs parsing
     * first.
     */
    private String start_time;

    public int getMeasure_id() {
        return measure_id;
    }

    public Note_info getNote_info() {
        return note_info;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setMeasure_id(int measure_id) {
        this.measure_id = measure_id;
    }

    public void setNote_info(Note_info note_info) {
        this.note_info = note_info;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
