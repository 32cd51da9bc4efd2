/*
 * Public-field holder pairing an image address with its creation time.
 */
package com.dradefen.piano.pianopractice.entity;

public class Avatar {
    //创建时间
    public long createTime;
    //地址
    public String url;
}
