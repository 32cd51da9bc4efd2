/*
 * Holds one set of feature switches and a record id as plain ints, read and written only through
 * getters and setters. No range is checked, so any int a caller or a data mapper supplies is
 * stored as is. toString prints every field in one line for logging.
 */
package com.dradefen.piano.pianopractice.entity;

/**
 * 功能开关配置类
 */
public class AppConfiguration {
    //评测功能
    private int evaluation;
    //付费内容
    private int paidContent;
    //独享成绩
    private int exclusiveScore;
    //示范视频
    private int demonstrationVideo;
    //ID
    private int id;
    //曲谱下载
    private int musicDownload;

    /**
     * Each getter returns the stored int unchanged; a field never set reads as 0, the Java
     * default.
     */
    public int getDemonstrationVideo() {
        return demonstrationVideo;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public int getExclusiveScore() {
        return exclusiveScore;
    }

    public int getId() {
        return id;
    }

    public int getMusicDownload() {
        return musicDownload;
    }

    public int getPaidContent() {
        return paidContent;
    }

    public void setDemonstrationVideo(int demonstrationVideo) {
        this.demonstrationVideo = demonstrationVideo;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public void setExclusiveScore(int exclusiveScore) {
        this.exclusiveScore = exclusiveScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicDownload(int musicDownload) {
        this.musicDownload = musicDownload;
    }

    public void setPaidContent(int paidContent) {
        this.paidContent = paidContent;
    }

    @Override
    public String toString() {
        // The fields print in a different order from their declarations, with id near the end.
        return "AppConfiguration{" +
                "evaluation=" + evaluation +
                ", paidContent=" + paidContent +
                ", exclusiveScore=" + exclusiveScore +
                ", demonstrationVideo=" + demonstrationVideo +
                ", id=" + id +
                ", musicDownload=" + musicDownload +
                '}';
    }
}
