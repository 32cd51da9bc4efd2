/*
 * Holds a download target: a URL plus an integer file type, both set at construction and
 * replaceable later. It is a plain value holder and not a LogicBaseRequest.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

public class DownloadRequest {
    public DownloadRequest(String url,int fileType){
        this.url = url;
        this.fileType = fileType;
    }
    private String url;
    private int fileType;

    public int getFileType() {
        return fileType;
    }

    public String getUrl() {
        return url;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
