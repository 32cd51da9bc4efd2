/*
 * Read-only holder for one comment: the fields have no setters or constructor, so unless they are
 * filled from outside, such as by reflection, each getter returns the default 0 or null.
 */
package com.dradefen.piano.pianopractice.ui.entity;

/**
 * A comment under a skill video (Gson from {@code data[]}).
 */
public class AdditionalCommentEntity {
    private int id;
    private int userId;
    private String avatar;
    private String nickName;
    private String text;
    private long createTime;
    /** floor number */
    private int num;

    public int getId() { return id; }
    public int getUserId() { return userId; }
    public String getAvatar() { return avatar; }
    public String getNickName() { return nickName; }
    public String getText() { return text; }
    public long getCreateTime() { return createTime; }
    public int getNum() { return num; }
}
