package com.dradefen.piano.pianopractice.entity;

/**
 * 图片地址及介绍
 */
public class Img {
    //图片的地址
    public String imgUrl;
    //图片的介绍
    public String introduce;
}
