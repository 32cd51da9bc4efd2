/*
 * Public-field holder in which only prodId (a long) and price and oriPrice (floats) are numeric.
 * Counts such as soldNum and totalStocks, and ids such as shopId and categoryId, are Strings that
 * callers must parse before arithmetic or comparison.
 */
package com.dradefen.piano.pianopractice.entity;

public class ShopContent {
    public String createBy;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public float oriPrice;
    public float price;
    public String point;
    public String brand;
    public String remark;
    public String version;
    public String shopId;
    public long prodId;
    public String shopName;
    public String prodName;
    public String categoryId;
    public String status;
    public String brief;
    public String content;
    public String pic;
    public String imgs;
    public String tagList;
    public String soldNum;
    public String totalStocks;
    public String putawayTime;
    public String deliveryTemplateId;
    public String deliveryMode;
    public String skuList;
}
