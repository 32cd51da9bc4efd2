/*
 * Mutable holder for one pupil's ranking row: ids, nickname, avatar, rank, piece name, an int
 * named dynamics and a total score, each reached only through getter and setter pairs that store
 * values unchecked.
 */
package com.dradefen.piano.pianopractice.ui.entity;

public class PupilEntity {
    /**
     * Separate from userId; nothing here relates the record id to the user id.
     */
    private int id;
    /**
     * 用户id
     */
    private int userId;
    /**
     * 昵称
     */

    private String nickName;
    /**
     * 头像地址
     */
    private String avatar;

    /**
     * 排名
     */
    private int rank;

    /**
     * 乐曲名称
     */
    private String musicName;

    /**
     * Undocumented int, 0 until set and returned unchanged.
     */
    private int dynamics;
    /**
     * 总得分
     */
    private double score;

    public String getAvatar() {
        return avatar;
    }

    public int getDynamics() {
        return dynamics;
    }

    public int getId() {
        return id;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    /**
     * A double, unlike rank, so fractional totals are kept.
     */
    public double getScore() {
        return score;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDynamics(int dynamics) {
        this.dynamics = dynamics;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * No check that rank is positive or unique across records; ordering is left to callers.
     */
    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
