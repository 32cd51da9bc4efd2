/*
 * Holds the data for one piece of score: name, audio path, beat unit, repeat marks, a cursor list,
 * two result objects and an untyped measure_vel value. Each field is exposed through a plain
 * getter and setter. No field is checked or converted here, so whatever the source supplies,
 * including null, is stored and returned as is.
 */
package com.dradefen.piano.pianopractice.entity;

import java.util.List;

public class Vertical {
    private String repeat_marks; //重复小节

    /**
     * setCursor stores the list reference it is given, and getCursor returns that same reference.
     */
    private List<Cursor> cursor;

    private String name;

    private Reslut reslut;

    /**
     * Typed as Object, so callers must check its real type before casting.
     */
    private Object measure_vel;

    private String audio; //音频路径

    private double music_time_type; //单位节拍

    private Reslut_word reslut_word;

    public String getAudio() {
        return audio;
    }

    public List<Cursor> getCursor() {
        return cursor;
    }

    public Object getMeasure_vel() {
        return measure_vel;
    }

    public double getMusic_time_type() {
        return music_time_type;
    }

    public String getName() {
        return name;
    }

    public String getRepeat_marks() {
        return repeat_marks;
    }

    public Reslut getReslut() {
        return reslut;
    }

    public Reslut_word getReslut_word() {
        return reslut_word;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setCursor(List<Cursor> cursor) {
        this.cursor = cursor;
    }

    public void setMeasure_vel(Object measure_vel) {
        this.measure_vel = measure_vel;
    }

    public void setMusic_time_type(double music_time_type) {
        this.music_time_type = music_time_type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRepeat_marks(String repeat_marks) {
        this.repeat_marks = repeat_marks;
    }

    public void setReslut(Reslut reslut) {
        this.reslut = reslut;
    }

    public void setReslut_word(Reslut_word reslut_word) {
        this.reslut_word = reslut_word;
    }
}
