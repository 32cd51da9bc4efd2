/*
 * Bean with a plain getter and setter for senceCode, senceName, name, num and weight, with no
 * checks or derived values.
 */
package com.dradefen.piano.pianopractice.entity;

public class SenceContent {
    private String senceCode;
    private String senceName;
    /**
     * num and weight default to 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int num;
    private int weight;
    private String name;

    public String getSenceCode() {
        return senceCode;
    }

    public String getSenceName() {
        return senceName;
    }

    public int getNum() {
        return num;
    }

    public int getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public void setSenceCode(String senceCode) {
        this.senceCode = senceCode;
    }

    public void setSenceName(String senceName) {
        this.senceName = senceName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }
}
