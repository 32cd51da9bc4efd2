package com.dradefen.piano.pianopractice.entity;

/**
 * Public-field record. Every evaluation value, including the score and percentage, is held as a
 * string; only createTime is a long.
 */
public class TrackRecord
{
    public int id;
    public String rhythm; //节奏
    public String emotion;
    public String integrity; //the integrity
    public String promoted;
    public String mispronunciation; // the 错读
    public String percentage;
    public String evaluationScore; //the score
    public long createTime; //create time
    public int type;
}
