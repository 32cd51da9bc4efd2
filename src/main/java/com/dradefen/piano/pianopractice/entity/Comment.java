package com.dradefen.piano.pianopractice.entity;

/**
 * 评论类
 */
public class Comment {
    //评论时间
    public long createTime;
    //评论id
    public int id;
    //用户头像
    public String avatar;
    //昵称
    public String nickName;
    //这是第几楼
    public int num;
    //状态
    public int status;
    //评论内容
    public String text;
    //用户id
    public int userId;
}
