/*
 * Full sheet music record: identity, maker, audio, SDK data, horizontal and vertical JSON and
 * images, PDF link, status flags and a list of Demonstration videos. Two derived getters sort the
 * demonstrations by typeCode. getSkillDemo keeps code 1 and getMultiViewDemo keeps code 2, each
 * building a new list on every call. Both return null when there are no demonstrations at all. The
 * plain accessors store and return values unchanged.
 */
package com.dradefen.piano.pianopractice.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲谱信息
 */
public class Music {
    //曲目ID
    private String id;
    //曲目缩略图
    private String img;
    private String imgUrl;
    //制谱时间
    private String makeTime;
    //作者
    private String musicMaker;
    //曲目名称
    private String musicName;
    //曲目描述
    private String musicDesc;
    //曲谱音频的访问地址
    private String musicWav;
    //供SDK使用的曲谱数据
    private String musicForSdk;
    //教程--视频
    private List<Demonstration> demonstration;
    //曲谱横向JSON
    private String horizontalJson;
    //曲谱的横向图片链接
    private String horizontalImg;
    private int onlyVipDown;
    //操作时间
    private String operatorTime;
    //曲谱关联的PDF链接
    private String pdfContent;
    private int status;
    //风格
    private String styleLabel;
    //曲谱垂直JSON
    private String verticalJson;
    //曲目垂直图的URL地址
    private String verticalImg;


    /**
     * Returns the stored list itself; the two filtered getters also read this list on every call.
     */
    public List<Demonstration> getDemonstration() {
        return demonstration;
    }

    public String getHorizontalImg() {
        return horizontalImg;
    }

    public String getHorizontalJson() {
        return horizontalJson;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMakeTime() {
        return makeTime;
    }

    /**
     * Returns null when the list is null or empty. Otherwise it returns a new list of the code-2
     * entries in their original order, which may be empty. Example: codes [1, 2, 2] give a list of
     * two entries.
     */
    public List<Demonstration> getMultiViewDemo() {
        if (demonstration != null && demonstration.size() > 0) {
            List<Demonstration> multiViewDemo = new ArrayList<>();

         // The loop variable shadows the field, so this.demonstration is needed to name the
         // field's list.
         for (Demonstration demonstration:this.demonstration){
             if (demonstration.getTypeCode( )==2){
                multiViewDemo.add(demonstration);
             }
         }
         return multiViewDemo;

        } else {
            // Null, not an empty list, so callers must check for null before using the result.
            return null;
        }

    }

    public String getMusicDesc() {
        return musicDesc;
    }

    public String getMusicForSdk() {
        return musicForSdk;
    }

    public String getMusicMaker() {
        return musicMaker;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicWav() {
        return musicWav;
    }

    public int getOnlyVipDown() {
        return onlyVipDown;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public String getPdfContent() {
        return pdfContent;
    }
    /**
     * Same as getMultiViewDemo but keeps typeCode 1. Codes [1, 2, 1] give two entries; null or
     * empty input gives null.
     */
    public List<Demonstration> getSkillDemo() {
        if (demonstration != null && demonstration.size() > 0) {
            List<Demonstration> skillDemo = new ArrayList<>();

            for (Demonstration demonstration:this.demonstration){
                if (demonstration.getTypeCode( )==1){
                    skillDemo.add(demonstration);
                }
            }
            return skillDemo;

        } else {
            return null;
        }

    }
    public int getStatus() {
        return status;
    }

    public String getStyleLabel() {
        return styleLabel;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public String getVerticalJson() {
        return verticalJson;
    }

    /**
     * Stores the caller's list reference, so later changes to that list affect all three
     * demonstration getters.
     */
    public void setDemonstration(List<Demonstration> demonstration) {
        this.demonstration = demonstration;
    }

    public void setHorizontalImg(String horizontalImg) {
        this.horizontalImg = horizontalImg;
    }

    public void setHorizontalJson(String horizontalJson) {
        this.horizontalJson = horizontalJson;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public void setMusicDesc(String musicDesc) {
        this.musicDesc = musicDesc;
    }

    public void setMusicForSdk(String musicForSdk) {
        this.musicForSdk = musicForSdk;
    }

    public void setMusicMaker(String musicMaker) {
        this.musicMaker = musicMaker;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicWav(String musicWav) {
        this.musicWav = musicWav;
    }

    public void setOnlyVipDown(int onlyVipDown) {
        this.onlyVipDown = onlyVipDown;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public void setPdfContent(String pdfContent) {
        this.pdfContent = pdfContent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyleLabel(String styleLabel) {
        this.styleLabel = styleLabel;
    }

    public void setVerticalImg(String verticalImg) {
        this.verticalImg = verticalImg;
    }

    public void setVerticalJson(String verticalJson) {
        this.verticalJson = verticalJson;
    }
}
