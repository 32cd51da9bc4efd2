/*
 * Mutable row for a ranking list: user identity, piece name, evaluation score and rank, plus a
 * select flag that starts false so a list can mark rows; nothing here enforces that only one row
 * is selected.
 */
package com.dradefen.piano.pianopractice.ui.entity;

public class RankEntity {

    private String avatar;
    private double evaluationScore;
    private int id;
    private String musicName;
    private String nickName;
    private int rank;
    private int userId;

    /**
     * The only field with an initializer; the explicit false matches Java's default for boolean.
     */
    private boolean select = false;


    public String getAvatar() {
        return avatar;
    }

    public double getEvaluationScore() {
        return evaluationScore;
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

    public int getUserId() {
        return userId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEvaluationScore(double evaluationScore) {
        this.evaluationScore = evaluationScore;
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

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Changes this row only; clearing other rows' flags is left to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
