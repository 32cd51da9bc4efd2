/*
 * Describes an authorized GET that pages through CollectRecord entries at
 * ApiUrls.collectRecordUrl, using time, end and status as query parameters. isFirstPage is kept
 * only on the request object and plays no part in the URL. dePackage maps the JSON reply onto
 * MyPageRecordResponse, which is returned as LogicBaseResponse, so callers cast before calling
 * getData.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 查询我的评测记录
 */
public class MyHomeRecordRequest extends LogicBaseRequest {
    private String time;
    private int end;
    private int status;
    private boolean isFirstPage;

    public int getEnd() {
        return end;
    }

    @Override
    public String getHttpEntity() {
        // Gson serializes time, end, status and isFirstPage under their field names, along with
        // any inherited fields.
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
        // Values are appended as set; for example, end 30 and status 0 produce
        // ?time=<time>&end=30&status=0, and an unset end or status goes out as 0.
        return ApiUrls.collectRecordUrl + "?time=" + time + "&end=" + end + "&status=" + status;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPageRecordResponse.class);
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

    public class MyPageRecordResponse extends LogicBaseResponse {
        /**
         * Left null by Gson when the reply carries no data; otherwise it holds the records in
         * reply order.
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
