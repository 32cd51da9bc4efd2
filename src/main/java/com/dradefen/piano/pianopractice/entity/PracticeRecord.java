/*
 * Public-field holder for one record's privacy, image, time, score, ids, music and video details,
 * plus an isCheck flag that starts false.
 */
package com.dradefen.piano.pianopractice.entity;

public class PracticeRecord {

    public int privacy;
    public String img;
    public long createTime;
    public String evaluationScore;
    public int id;
    public int type;
    public int userId;
    public String musicName;
    public String musicWav;
    public String videoUrl;
    public String musicId;
    public boolean isCheck;

    @Override
    public String toString() {
        // Prints privacy through musicName in declaration order with Strings single-quoted, so a
        // record with id 5 and no name gives id=5 and musicName='null'.
        return "PracticeRecord{" +
                "privacy=" + privacy +
                ", img='" + img + '\'' +
                ", createTime=" + createTime +
                ", evaluationScore='" + evaluationScore + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", userId=" + userId +
                ", musicName='" + musicName + '\'' +
                '}';
    }
}
