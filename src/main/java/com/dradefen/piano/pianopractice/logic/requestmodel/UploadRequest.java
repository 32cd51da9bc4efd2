/*
 * Holds the path of a file to upload and the upload endpoint, and parses the server's JSON reply
 * into UploadResponse with Gson. It does not extend LogicBaseRequest and defines no method, entity
 * or authorization flag.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.UploadData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 上传文件
 */
public class UploadRequest {
    public String filePath;

    /**
     * An empty reply string makes Gson return null rather than an UploadResponse.
     */
    public UploadResponse depackage(String responseStr) {
        UploadResponse responseEntity = new Gson().fromJson(responseStr, UploadResponse.class);
        return responseEntity;
    }

    public UploadRequest(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public String getUrl() {
        return ApiUrls.uploadUrl;
    }

    /**
     * Gson maps the reply's "data" object onto the public data field.
     */
    public static class UploadResponse extends LogicBaseResponse {
        public UploadData data;
    }
}
