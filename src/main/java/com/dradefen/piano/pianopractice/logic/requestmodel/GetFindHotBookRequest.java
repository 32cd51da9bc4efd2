/*
 * Sends a GET to the fixed hot-book address and lets Gson map the reply into
 * GetFindHotBookResponse, whose data array holds FindBook entries. The request carries no query
 * fields, only a first-page flag for the caller.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.FindBook;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 发现 热门书
 */

public class GetFindHotBookRequest extends LogicBaseRequest {

    /**
     * getUrl does not use this flag; it is kept for the caller and written into getHttpEntity's
     * JSON by Gson.
     */
    private boolean isFirstPage;

    @Override
    public LogicBaseResponse dePackage(String json) {
        // Gson fills data from the reply's data array; if that key is absent, data stays null
        // rather than becoming an empty array.
        return new Gson().fromJson(json, GetFindHotBookResponse.class);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        return ApiUrls.hotBookUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public class GetFindHotBookResponse extends LogicBaseResponse {

        public FindBook[] data;

        public FindBook[] getData() {
            return data;
        }

        public void setData(FindBook[] data) {
            this.data = data;
        }
    }
}
