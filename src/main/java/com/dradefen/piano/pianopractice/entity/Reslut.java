/*
 * Bean for four int counts, a float score and an all_notes total, each with a plain getter and
 * setter. Gson's SerializedName maps the JSON key true onto the field right, since true is a Java
 * keyword and cannot name a field.
 */
package com.dradefen.piano.pianopractice.entity;

import com.google.gson.annotations.SerializedName;

public class Reslut {
    /**
     * true : 109
     * flase : 0
     * more : 0
     * less : 1
     * score : 70
     * all_notes : 110
     */

    @SerializedName("true")
    private int right;
    private int flase;

    public int getRight() {
        return right;
    }

    public int getFlase() {
        return flase;
    }

    public int getMore() {
        return more;
    }

    public int getLess() {
        return less;
    }

    /**
     * score is a float, so a whole-number JSON value such as 70 is read as 70.0.
     */
    public float getScore() {
        return score;
    }

    public int getAll_notes() {
        return all_notes;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setFlase(int flase) {
        this.flase = flase;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public void setLess(int less) {
        this.less = less;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setAll_notes(int all_notes) {
        this.all_notes = all_notes;
    }

    private int more;

    private int less;
    private float score;
    private int all_notes;
}
