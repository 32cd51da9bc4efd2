/*
 * One banner: a remote image, its link, or a local resource id.
 */
package com.dradefen.piano.pianopractice.entity;

public class BannerEntity {
    public String bannerImg;//图片地址
    public String bannerUrl;//跳转地址
    public int res;//本地资源图片
}
