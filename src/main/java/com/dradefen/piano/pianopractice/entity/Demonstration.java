/*
 * One demonstration video entry: a type code, title, address, thumbnail, publisher nickname and
 * avatar, a music status, and view and comment counts. Music sorts its list of these by typeCode.
 * Code 1 goes to getSkillDemo and code 2 to getMultiViewDemo. Any other code appears in neither
 * filtered list, though it stays in the full list. toString prints all ten fields.
 */
package com.dradefen.piano.pianopractice.entity;

public class Demonstration {
    //视屏类型code码
    //类型编码（1技法视屏，2多乐可视屏）
    private int typeCode;
    //评论数量
    private int commentNum;
    //用户头像
    private String avatar;
    //视频标题
    private String contentTitle;
    //视频id
    private int id;
    //用户昵称
    private String publishNick;
    //曲谱状态
    private int musicStatus;
    //视频缩略图
    private String img;
    //视屏地址
    private String contentUrl;
    //观看次数
    private int viewNumber;

    public String getAvatar() {
        return avatar;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getMusicStatus() {
        return musicStatus;
    }

    public String getPublishNick() {
        return publishNick;
    }

    /**
     * Music's two filters read this value with == against 1 and 2, so changing the codes means
     * changing those filters too.
     */
    public int getTypeCode() {
        return typeCode;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMusicStatus(int musicStatus) {
        this.musicStatus = musicStatus;
    }

    public void setPublishNick(String publishNick) {
        this.publishNick = publishNick;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    /**
     * String fields appear in single quotes, and null values print as null.
     */
    @Override
    public String toString() {
        return "Demonstration{" +
                "typeCode=" + typeCode +
                ", commentNum=" + commentNum +
                ", avatar='" + avatar + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", id=" + id +
                ", publishNick='" + publishNick + '\'' +
                ", musicStatus=" + musicStatus +
                ", img='" + img + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", viewNumber=" + viewNumber +
                '}';
    }
}
