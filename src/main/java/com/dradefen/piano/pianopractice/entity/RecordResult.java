/*
 * Public-field holder for the scores, counters, user and media details of one result, with a
 * toString for logging; it has no logic.
 */
package com.dradefen.piano.pianopractice.entity;

/**
 * 演奏评价
 * emotion : 情感分数
 * rhythm : 节奏分数
 * integrity : 完整度分数
 * musicId : 音乐库中的歌曲id
 * nickName : 用户的昵称
 * avatar : 用户的头像
 * allWord : 演奏时的唱词
 * evaluationScore : 总分
 * commentNum : 评论数
 * mispronunciation : 吐字发音分数
 * sdk : 音频打分sdk
 * musicWav : 演奏的音频
 * attentionStatus : 是否关注
 * collectNum : 收藏数
 * likeNum : 点赞数
 * userId : 用户的id
 * shareNum : 分享数
 * promoted : 标准度分数
 * collectStatus : 收藏状态
 * likeStatus : 点赞状态
 * videoUrl : 视频地址
 * repeatedly : 复拍次数
 */

public class RecordResult {
    public String emotion;
    /**
     * percentage and evaluationScore are floats, while the other scores are Strings, so only these
     * two can be used in arithmetic without parsing.
     */
    public float percentage;
    public String rhythm;
    public String integrity;
    public String musicId;
    public String nickName;
    public String avatar;
    public String allWord;
    /**
     * allMusicNotes is kept as one String, so any structure in it has to be parsed by the caller.
     */
    public String allMusicNotes;
    public float evaluationScore;
    public int commentNum;
    public String mispronunciation;
    public String sdk;
    public String musicWav;
    /**
     * The status and count ints default to 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    public int attentionStatus;
    public int collectNum;
    public int likeNum;
    public int userId;
    public int shareNum;
    public String promoted;
    public int collectStatus;
    public int likeStatus;
    public int count;
    public String videoUrl;
    /**
     * createTime is a String here, unlike the long createTime in PracticeRecord, so it has to be
     * parsed before comparing times.
     */
    public String createTime;
    public int repeatedly;

    @Override
    public String toString() {
        // Concatenates fields in a fixed order and single-quotes String values. A null videoUrl
        // prints as videoUrl='null', and floats print in Java's default form, e.g.
        // evaluationScore=85.0.
        return "RecordResult{" +
                "integrity='" + integrity + '\'' +
                ", emotion='" + emotion + '\'' +
                ", mispronunciation='" + mispronunciation + '\'' +
                ", promoted='" + promoted + '\'' +
                ", rhythm='" + rhythm + '\'' +
                ", musicWav='" + musicWav + '\'' +
                ", musicId='" + musicId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", evaluationScore=" + evaluationScore +
                ", percentage=" + percentage +
                ", nickName='" + nickName + '\'' +
                ", allWord='" + allWord + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sdk='" + sdk + '\'' +
                ", attentionStatus=" + attentionStatus +
                ", collectNum=" + collectNum +
                ", likeNum=" + likeNum +
                ", userId=" + userId +
                ", shareNum=" + shareNum +
                ", commentNum=" + commentNum +
                ", collectStatus=" + collectStatus +
                ", likeStatus=" + likeStatus +
                ", count=" + count +
                ", createTime='" + createTime + '\'' +
                ", repeatedly=" + repeatedly +
                '}';
    }
}
