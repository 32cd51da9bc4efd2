/*
 * Bean for one note entry: int classpart, dura_time and note_id, plus String frequency, play_flag
 * and tied, each with a plain getter and setter.
 */
package com.dradefen.piano.pianopractice.entity;

public class Notes {
    private int classpart;
    private int dura_time;

    public int getClasspart() {
        return classpart;
    }

    public int getDura_time() {
        return dura_time;
    }

    public String getFrequency() {
        return frequency;
    }

    public int getNote_id() {
        return note_id;
    }

    public String getPlay_flag() {
        return play_flag;
    }

    public String getTied() {
        return tied;
    }

    public void setClasspart(int classpart) {
        this.classpart = classpart;
    }

    public void setDura_time(int dura_time) {
        this.dura_time = dura_time;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public void setPlay_flag(String play_flag) {
        this.play_flag = play_flag;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    /**
     * frequency, play_flag and tied are Strings, so callers compare them with equals rather than
     * == and must parse them before any numeric use; each is null until set.
     */
    private String frequency;
    private int note_id;
    private String play_flag;
    private String tied;
}
