/*
 * Marks a change of time or key signature at a point in the score. It holds the hand part, the
 * cursor position, the bar number and the new key. It is a plain bean with getters and setters and
 * a toString for logging.
 */
package com.dradefen.piano.pianopractice.entity;

/**
 * 节拍或拍号提示
 */
public class ChangeSign {
    //节拍或拍号提示
    private String classType;
    //左右手标记
    private String classPart;
    //光标位置
    private int cursorNumber;
    //小节序号
    private int measureNumber;
    //曲调调号的变化
    private String key;

    public String getClassPart() {
        return classPart;
    }

    public String getClassType() {
        return classType;
    }

    public int getCursorNumber() {
        return cursorNumber;
    }

    public String getKey() {
        return key;
    }

    public int getMeasureNumber() {
        return measureNumber;
    }

    public void setClassPart(String classPart) {
        this.classPart = classPart;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public void setCursorNumber(int cursorNumber) {
        this.cursorNumber = cursorNumber;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMeasureNumber(int measureNumber) {
        this.measureNumber = measureNumber;
    }

    /**
     * String fields print in single quotes, and a null field prints as null without quotes.
     */
    @Override
    public String toString() {
        return "ChangeSign{" +
                "classType='" + classType + '\'' +
                ", classPart='" + classPart + '\'' +
                ", cursorNumber=" + cursorNumber +
                ", measureNumber=" + measureNumber +
                ", key='" + key + '\'' +
                '}';
    }
}
