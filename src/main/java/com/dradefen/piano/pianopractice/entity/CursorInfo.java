/*
 * Places one cursor point: its horizontal position, its measure id, its start time as a float, and
 * a cursor number. The constructor takes the first three values, and the cursor number is set
 * afterwards.
 */
package com.dradefen.piano.pianopractice.entity;

public class CursorInfo {
    private float default_x;
    private int measure_id;
    private float start_time;
    /**
     * Not set by the constructor, so it stays 0 until setCursorNumber is called.
     */
    private int cursorNumber;

    public CursorInfo(float default_x, int measure_id, float start_time){
        this.default_x = default_x;
        this.measure_id = measure_id;
        this.start_time = start_time;
    }

    public int getCursorNumber() {
        return cursorNumber;
    }

    public float getDefault_x() {
        return default_x;
    }

    public int getMeasure_id() {
        return measure_id;
    }

    public float getStart_time() {
        return start_time;
    }

    public void setCursorNumber(int cursorNumber) {
        this.cursorNumber = cursorNumber;
    }

    public void setDefault_x(float default_x) {
        this.default_x = default_x;
    }

    public void setMeasure_id(int measure_id) {
        this.measure_id = measure_id;
    }

    public void setStart_time(float start_time) {
        this.start_time = start_time;
    }

    @Override
    public String toString() {
        return "CursorInfo{" +
                "default_x=" + default_x +
                ", measure_id=" + measure_id +
                ", start_time=" + start_time +
                ", cursorNumber=" + cursorNumber +
                '}';
    }
}
