package com.dradefen.piano.pianopractice.ui.entity;

/**
 * One row of the custom-record lists (Gson from {@code rows[]}); status 2 marks a member.
 */
public class CustomEntity {
    private int id;
    private int status;
    private String avatar;
    private String nickName;
    private long time;
    private int count;

    public int getId() { return id; }
    public int getStatus() { return status; }
    public String getAvatar() { return avatar; }
    public String getNickName() { return nickName; }
    public long getTime() { return time; }
    public int getCount() { return count; }
}
