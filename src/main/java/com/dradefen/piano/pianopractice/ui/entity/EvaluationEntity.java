/*
 * Plain mutable holder for one piece's evaluation summary: each getter returns one field and each
 * setter overwrites it with no checks, so count, score and num take any value, negative ones
 * included.
 */
package com.dradefen.piano.pianopractice.ui.entity;

/**
 * A pupil's evaluation summary for one piece.
 */
public class EvaluationEntity {
    private int count;
    /**
     * Stored as a double, so fractional scores keep their decimals; nothing here limits the range.
     */
    private double score;
    private String musicId;
    private String musicName;
    private int num;

    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public double getScore() { return score; }
    public void setScore(double score) { this.score = score; }
    public String getMusicId() { return musicId; }
    public void setMusicId(String musicId) { this.musicId = musicId; }
    public String getMusicName() { return musicName; }
    public void setMusicName(String musicName) { this.musicName = musicName; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
}
