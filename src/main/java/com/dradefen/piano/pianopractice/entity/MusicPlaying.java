/*
 * Public-field holder for a user id, nickname, avatar, record id, and String createTime and
 * evaluationScore.
 */
package com.dradefen.piano.pianopractice.entity;

public class MusicPlaying{

    public String avatar;
    public String createTime;
    public String evaluationScore;
    public int id;
    public String nickName;
    public int userId;

}
