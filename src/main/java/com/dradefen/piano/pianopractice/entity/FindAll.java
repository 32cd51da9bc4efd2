package com.dradefen.piano.pianopractice.entity;

/**
 * 搜索返回实体类
 */
public class FindAll {

    /**
     * These classes are static nested, so each can be built without a FindAll instance. Music.id
     * is a String while the other classes here use int ids.
     */
    public static class Music {
        //曲谱id
        public String id;
        //曲谱图片
        public String img;
        //曲谱图片地址
        public String imgUrl;
        //曲谱上传时间
        public long makeTime;
        //曲谱作者
        public String musicMaker;
        //曲谱名称
        public String musicName;
        //UTC时间
        public String operatorTime;
        //谱书名称
        public String bookName;
        //vip标识
        public int vip;
    }

    public static class Book {
        //谱书作者
        public String author;
        //谱书名称
        public String bookName;
        //图片数量
        public int count;
        //创建时间
        public long createTime;
        //谱书id
        public int id;
        //谱书URl
        public String img;
        //谱书标签
        public String label;
    }

    public static class Person {
        //用户头像
        public String avatar;
        //注册时间
        public long createTime;
        //简介
        public String introduction;
        //标签
        public String label;
        //昵称
        public String nickName;
        //状态
        public int status;
        //用户ID
        public int userId;
        //粉丝数
        public int vermicelli;
    }

    /**
     * Prices are floats, so a price such as 0.1 is held only approximately. Compare prices with a
     * tolerance rather than ==.
     */
    public static class Commodity {
        //创建时间
        public long createTime;
        //图片
        public String pic;
        //积点
        public int point;
        //商品名称
        public String prodName;
        //商品ID
        public int prodId;
        //商品原价
        public float oriPrice;
        //商品价格
        public float price;
        //状态
        public int status;
    }

    /**
     * vip and contentType are plain ints with no range check.
     */
    public static class Content {
        //用户头像
        public String avatar;
        //作品
        public String contentTitle;
        //内容类型
        public int contentType;
        //创建时间
        public long createTime;
        //id
        public int id;
        //图片
        public String img;
        //作品属主昵称
        public String publishNick;
        //观看次数
        public int viewNumber;
        //vip的作品
       public int vip;
    }
}
