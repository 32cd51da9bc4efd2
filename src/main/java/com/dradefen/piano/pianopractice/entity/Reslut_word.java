/*
 * Bean holding String fields for all_word, flase_all_word and four scores, each with a plain
 * getter and setter and no checks.
 */
package com.dradefen.piano.pianopractice.entity;

public class Reslut_word {
    /**
     * all_word : 然后妈妈咪呀我是你的女王
     * flase_all_word :
     * emotion : 80
     * integrity : 100
     * rhythm : 98
     * improved : 50
     */

    private String all_word;
    /**
     * May hold an empty string, as the sample above shows, so callers should test isEmpty as well
     * as null.
     */
    private String flase_all_word;
    /**
     * The scores are Strings, so callers must parse them; e.g. Integer.parseInt("80") gives 80,
     * and that call throws NumberFormatException on an empty or non-numeric value.
     */
    private String emotion;
    private String integrity;
    private String rhythm;
    private String improved;

    public String getAll_word() {
        return all_word;
    }

    public String getFlase_all_word() {
        return flase_all_word;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getIntegrity() {
        return integrity;
    }

    public String getRhythm() {
        return rhythm;
    }

    public String getImproved() {
        return improved;
    }

    public void setAll_word(String all_word) {
        this.all_word = all_word;
    }

    public void setFlase_all_word(String flase_all_word) {
        this.flase_all_word = flase_all_word;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public void setIntegrity(String integrity) {
        this.integrity = integrity;
    }

    public void setRhythm(String rhythm) {
        this.rhythm = rhythm;
    }

    public void setImproved(String improved) {
        this.improved = improved;
    }
}
