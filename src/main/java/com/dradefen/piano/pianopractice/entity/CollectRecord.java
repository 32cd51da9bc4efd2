/*
 * Public-field record of one saved item. It mixes content fields (title, type, image, view and
 * comment counts) with music fields (name, id, evaluation score), book fields and the owning
 * user's details.
 */
package com.dradefen.piano.pianopractice.entity;

/**
 * 收藏记录实体类
 */
public class CollectRecord {
    public int status;
    public String musicName;
    public int commentNum;
    public long createTime;
    public String imgUrl;
    public int viewNumber;
    public int userId;
    public String tipLabel;
    public int bookId;
    public String avatar;
    public String musicId;
    public String contentTitle;
    public int recordId;
    public String img;
    public int contentId;
    public String bookName;
    public String nickName;
    public int contentType;
    /**
     * Held as a double, so fractional scores keep their precision.
     */
    public double evaluationScore;
}
