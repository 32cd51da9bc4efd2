/*
 * Public-field holder gathering one entry's user, comment, content, record, video and activity
 * fields, with a toString for logging. It has no logic beyond building that string.
 */
package com.dradefen.piano.pianopractice.entity;

public class MyPageLikes {

    public String img;
    /**
     * createTime is a long, unlike the String createTime in MusicPlaying, so no parsing is needed
     * before comparing or sorting entries.
     */
    public long createTime;
    public String nickName;
    /**
     * The int ids here default to 0 when a value is never set, so 0 cannot be told apart from a
     * missing id.
     */
    public int commentId;
    public String avatar;
    public String commentText;
    public int contentId;
    public String contentCategory;
    public int recordId;
    public String recordCommentText;
    public int recordCommentId;
    public int musicVideoId;
    public int musicCommentId;
    public String contentTitle;
    public String text;
    public int activityVideoId;
    public int activityCommentId;
    public String url;
    public String music;
    public String videoText;
    public String videoImg;
    public String title;
    public int contentType;
    public String musicName;
    public String imgUrl;

    @Override
    public String toString() {
        // Concatenates the fields in a fixed order and wraps String values in single quotes, so a
        // null nickName prints as nickName='null' and an unset commentId prints as commentId=0.
        return "MyPageLikes{" +
                "img='" + img + '\'' +
                ", createTime=" + createTime +
                ", nickName='" + nickName + '\'' +
                ", commentId=" + commentId +
                ", avatar='" + avatar + '\'' +
                ", commentText='" + commentText + '\'' +
                ", contentId=" + contentId +
                ", contentCategory='" + contentCategory + '\'' +
                ", recordId=" + recordId +
                ", recordCommentText='" + recordCommentText + '\'' +
                ", recordCommentId=" + recordCommentId +
                ", musicVideoId=" + musicVideoId +
                ", musicCommentId=" + musicCommentId +
                ", contentTitle='" + contentTitle + '\'' +
                ", text='" + text + '\'' +
                ", activityVideoId=" + activityVideoId +
                ", activityCommentId=" + activityCommentId +
                ", url='" + url + '\'' +
                ", music='" + music + '\'' +
                ", videoText='" + videoText + '\'' +
                ", videoImg='" + videoImg + '\'' +
                ", title='" + title + '\'' +
                ", contentType=" + contentType +
                '}';
    }
}
