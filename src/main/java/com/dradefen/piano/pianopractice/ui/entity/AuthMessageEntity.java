package com.dradefen.piano.pianopractice.ui.entity;

/**
 * An authentication message shown in the auth message list.
 */
public class AuthMessageEntity {
    private String title;
    private String content;
    private long createTime;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getCreateTime() { return createTime; }
}
