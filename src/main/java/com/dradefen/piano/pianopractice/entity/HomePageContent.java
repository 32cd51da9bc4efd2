/*
 * One item of home page content: video, text, banner and image data, counters for likes, shares,
 * collections, comments and views, and the current user's like, collect and follow flags. Every
 * field is public and also has a getter and setter, so direct access and the accessors read and
 * write the same storage. contentPic holds an array of Img pairs (address and description).
 * toString covers most fields, but it leaves out avatar, onlyVip and intro.
 */
package com.dradefen.piano.pianopractice.entity;

import java.util.Arrays;

public class HomePageContent {
    //是否关注了创建者
    public int attentionStatus;
    //用户头像
    public String avatar;
    //是否收藏
    public int collectStatus;
    //评论数
    public int commentNum;
    //是否点赞
    public int likeStatus;
    //文件地址
    public String imgUrl;
    //横幅跳转地址
    public String bannerUrl;
    //横幅
    public String banner;
    //视屏标题
    public String title;
    //视频传播分享数量
    public int shareNum;
    //内容分类
    public String contentCategory;
    //视屏收藏数
    public int collectNum;
    //视屏点赞数
    public int likeNum;
    //视屏播放数
    public int viewNumber;
    //视屏地址
    public String vedioUrl;
    //文字内容
    public String textContent;
    //（0视屏,1列表）
    public int type;
    //图片介绍
    public Img[] contentPic;
    //作者ID
    public int userId;
    //是否仅对vip
    public int onlyVip;
    //用户昵称
    public String publishNick;
    /**
     * count has no comment of its own, and nothing in this class derives it from other fields;
     * whatever value is assigned is stored as is.
     */
    public int count;
    //简介
    public String intro;

    /**
     * onlyVip, count and intro have accessors here, grouped before toString and apart from the
     * other accessors below.
     */
    public int getOnlyVip() {
        return onlyVip;
    }

    public void setOnlyVip(int onlyVip) {
        this.onlyVip = onlyVip;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * contentPic is printed through Arrays.toString, which gives "null" for a null array and
     * otherwise lists each Img through its own toString.
     */
    @Override
    public String toString() {
        return "HomePageContent{" +
                "attentionStatus=" + attentionStatus +
                ", likeStatus=" + likeStatus +
                ", collectStatus=" + collectStatus +
                ", imgUrl='" + imgUrl + '\'' +
                ", bannerUrl='" + bannerUrl + '\'' +
                ", publishNick='" + publishNick + '\'' +
                ", count=" + count +
                ", banner='" + banner + '\'' +
                ", title='" + title + '\'' +
                ", shareNum=" + shareNum +
                ", contentCategory='" + contentCategory + '\'' +
                ", commentNum=" + commentNum +
                ", collectNum=" + collectNum +
                ", likeNum=" + likeNum +
                ", viewNumber=" + viewNumber +
                ", vedioUrl='" + vedioUrl + '\'' +
                ", textContent='" + textContent + '\'' +
                ", type=" + type +
                ", contentPic=" + Arrays.toString(contentPic) +
                ", userId=" + userId +
                '}';
    }

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getViewNumber() {
        return viewNumber;
    }

    public void setViewNumber(int viewNumber) {
        this.viewNumber = viewNumber;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    /**
     * type is stored as a plain int; the field comment gives 0 for video and 1 for a list, and no
     * other value is rejected.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made through the result change this
     * object.
     */
    public Img[] getContentPic() {
        return contentPic;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show up here.
     */
    public void setContentPic(Img[] contentPic) {
        this.contentPic = contentPic;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPublishNick() {
        return publishNick;
    }

    public void setPublishNick(String publishNick) {
        this.publishNick = publishNick;
    }

}
