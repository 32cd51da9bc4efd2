/*
 * Describes an authorized GET for a page of CollectRecord entries, with time, end and status in
 * the query string of ApiUrls.collectRecordUrl. isFirstPage is held only for the caller and never
 * enters the URL. dePackage maps the reply's data array onto MyPageEvaluationResponse. Because the
 * method returns it as LogicBaseResponse, callers must cast to reach getData.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 查询个人评测记录接口
 * 需要获取token认证
 */
public class MyHomeEvaluationRequest extends LogicBaseRequest {
    private String time;
    private int end;
    private int status;
    private boolean isFirstPage;

    public int getEnd() {
        return end;
    }

    @Override
    public String getHttpEntity() {
        // Gson writes time, end, status and isFirstPage plus any inherited fields. The GET itself
        // carries its parameters only through getUrl.
        return new Gson().toJson(this);
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String getUrl() {
        // With end 20 and status 1 the query is ?time=<time>&end=20&status=1. A null time is
        // written as the text null by string concatenation.
        return ApiUrls.collectRecordUrl + "?time=" + time + "&end=" + end + "&status=" + status;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPageEvaluationResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public class MyPageEvaluationResponse extends LogicBaseResponse {
        /**
         * Public and also returned by getData; it stays null when the reply lacks data.
         */
        public CollectRecord[] data;

        public CollectRecord[] getData() {
            return data;
        }

        public void setData(CollectRecord[] data) {
            this.data = data;
        }

    }
}
