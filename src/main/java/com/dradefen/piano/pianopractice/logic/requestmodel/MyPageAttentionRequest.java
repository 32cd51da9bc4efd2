/*
 * Describes an authorized GET to ApiUrls.selectListUrl paged by time and end; unlike the
 * collect-record requests above, it sends no status. isFirstPage is held on the object for the
 * caller and is not sent in the URL. dePackage maps the reply's data array onto MyPageData.Fans
 * entries inside MyPageAttentionResponse, which is returned as the base LogicBaseResponse type.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MyPageData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 查询关注列表
 */
public class MyPageAttentionRequest extends LogicBaseRequest {
    private String time;
    private int end;
    private boolean isFirstPage;

    public int getEnd() {
        return end;
    }

    @Override
    public String getHttpEntity() {
        // Gson writes time, end and isFirstPage plus any inherited fields, while the GET's
        // parameters travel only in getUrl.
        return new Gson().toJson(this);
    }

    public String getTime() {
        return time;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    @Override
    public String getUrl() {
        // With end 10 the query is ?time=<time>&end=10; a null time becomes the text null.
        return ApiUrls.selectListUrl + "?time=" + time + "&end=" + end;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPageAttentionResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public class MyPageAttentionResponse extends LogicBaseResponse {
        /**
         * Each element is a MyPageData.Fans decoded from the reply's data array; the field stays
         * null when data is absent.
         */
        public MyPageData.Fans[] data;

        public MyPageData.Fans[] getData() {
            return data;
        }

        public void setData(MyPageData.Fans[] data) {
            this.data = data;
        }

    }


}
