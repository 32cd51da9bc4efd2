/*
 * Mutable holder for one message record that flattens several kinds of source into one object:
 * separate int ids for activity, music and record comments and videos, the sender's nickname,
 * avatar and id, the music piece, and the original content. No field is required, and every
 * accessor stores or returns the value as is. Ints left unset read as 0 and strings as null, so an
 * unset id cannot be told apart from a real 0. toString prints every field for logging.
 */
package com.dradefen.piano.pianopractice.ui.entity;

public class MessageEntity {
    private int id;
    /**
     * Each of these content ids is a plain int that stays 0 unless set, so a message that fills
     * only some of them leaves the rest at 0.
     */
    private int activityCommentId;
    private int activityVideoId;
    private int musicCommentId;
    /**
     * type, typeCode and messageType are three independent ints; nothing here ties them together
     * or limits their range, so callers must know which one their data uses.
     */
    private int type ;
    private int typeCode;
    private int musicVideoId;
    /**
     * A string, unlike the numeric ids around it, and null until set.
     */
    private String musicVideoImg;

    private int recordCommentId;
    private int recordId;
    /**
     * 评论id
     */
    private int commentId;
    private int messageType;
    /**
     * 内容
     */
    private String content;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 用户id
     */
    private int userId;

    /**
     * 曲库id
     */
    private String musicId;
    /**
     * 曲库名字
     */
    private String musicName;
    /**
     * Undocumented string beside musicName, null until set, printed by toString like the other
     * strings.
     */
    private String musicImg;

    /**
     * 原内容id
     */
    private int contentId;
    /**
     * contentCategory is a string while contentId is an int; the class does not check that the two
     * agree.
     */
    private String contentCategory;
    /**
     * 原内容地址
     */
    private String contentImg;

    /**
     * The accessors below are plain field reads and writes, listed alphabetically rather than in
     * declaration order.
     */
    public int getActivityCommentId() {
        return activityCommentId;
    }

    public int getActivityVideoId() {
        return activityVideoId;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentImg() {
        return contentImg;
    }

    /**
     * Returns the raw long as stored; no conversion to a date happens here.
     */
    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getMessageType() {
        return messageType;
    }

    public int getMusicCommentId() {
        return musicCommentId;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getMusicImg() {
        return musicImg;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getMusicVideoId() {
        return musicVideoId;
    }

    public String getMusicVideoImg() {
        return musicVideoImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRecordCommentId() {
        return recordCommentId;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getType() {
        return type;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setters accept any value, including null strings and negative ids, and store it unchanged.
     */
    public void setActivityCommentId(int activityCommentId) {
        this.activityCommentId = activityCommentId;
    }

    public void setActivityVideoId(int activityVideoId) {
        this.activityVideoId = activityVideoId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentImg(String contentImg) {
        this.contentImg = contentImg;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMusicCommentId(int musicCommentId) {
        this.musicCommentId = musicCommentId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setMusicImg(String musicImg) {
        this.musicImg = musicImg;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicVideoId(int musicVideoId) {
        this.musicVideoId = musicVideoId;
    }

    public void setMusicVideoImg(String musicVideoImg) {
        this.musicVideoImg = musicVideoImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRecordCommentId(int recordCommentId) {
        this.recordCommentId = recordCommentId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Concatenates fields in a fixed order that lists musicVideoImg before musicVideoId, the
        // reverse of their declaration; string fields and createTime are wrapped in single quotes,
        // so a null string prints as 'null' inside the quotes.
        return "MessageEntity{" +
                "id=" + id +
                ", activityCommentId=" + activityCommentId +
                ", activityVideoId=" + activityVideoId +
                ", musicCommentId=" + musicCommentId +
                ", type=" + type +
                ", typeCode=" + typeCode +
                ", musicVideoImg='" + musicVideoImg + '\'' +
                ", musicVideoId=" + musicVideoId +
                ", recordCommentId=" + recordCommentId +
                ", recordId=" + recordId +
                ", commentId=" + commentId +
                ", messageType=" + messageType +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userId=" + userId +
                ", musicId='" + musicId + '\'' +
                ", musicName='" + musicName + '\'' +
                ", musicImg='" + musicImg + '\'' +
                ", contentId=" + contentId +
                ", contentCategory='" + contentCategory + '\'' +
                ", contentImg='" + contentImg + '\'' +
                '}';
    }
}
