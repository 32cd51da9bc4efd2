/*
 * Describes an authorized GET for a page of CollectRecord entries at ApiUrls.collectRecordUrl. The
 * page and filter come from time, end and status in the query string. isFirstPage is stored only
 * so the caller can read it back and is not part of the URL. dePackage maps the reply onto
 * MyHomeTextBookRecordResponse, but its declared return type is LogicBaseResponse, so reaching the
 * data array needs a cast.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 查询个人精品课记录接口
 * 需要获取token认证
 */
public class MyHomeTextBookRecordRequest extends LogicBaseRequest {
    private String time;
    private int end;
    private int status;
    private boolean isFirstPage;

    public int getEnd() {
        return end;
    }

    @Override
    public String getHttpEntity() {
        // The serialized body includes all four fields, isFirstPage among them, plus any inherited
        // non-transient fields.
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
        // Only time, end and status form the query; for example, end 15 and status 3 yield
        // ?time=<time>&end=15&status=3.
        return ApiUrls.collectRecordUrl + "?time=" + time + "&end=" + end + "&status=" + status;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyHomeTextBookRecordResponse.class);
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

    public class MyHomeTextBookRecordResponse extends LogicBaseResponse {
        /**
         * Public and also exposed by getData; it is null if the reply omits data.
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
