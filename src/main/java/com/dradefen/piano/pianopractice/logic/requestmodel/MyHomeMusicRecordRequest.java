/*
 * Describes an authorized GET for a page of CollectRecord entries at ApiUrls.collectRecordUrl,
 * filtered by time, end and status in the query string. isFirstPage stays on the object for the
 * caller and is never added to the URL. dePackage parses the reply into MyHomeMusicRecordResponse
 * and returns it under the base LogicBaseResponse type, so a cast is needed to read its data
 * array.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 查询个人曲谱记录接口
 * 需要获取token认证
 */
public class MyHomeMusicRecordRequest extends LogicBaseRequest {
    private String time;
    private int end;
    private int status;
    private boolean isFirstPage;

    public int getEnd() {
        return end;
    }

    @Override
    public String getHttpEntity() {
        // The serialized body includes every non-transient field, isFirstPage among them, even
        // though the request is a GET.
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
        // The query is built only from these three fields; for example, end 10 and status 2 give
        // ?time=<time>&end=10&status=2.
        return ApiUrls.collectRecordUrl + "?time=" + time + "&end=" + end + "&status=" + status;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyHomeMusicRecordResponse.class);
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

    public class MyHomeMusicRecordResponse extends LogicBaseResponse {
        /**
         * Null when the reply has no data field; otherwise it holds one CollectRecord per JSON
         * element, in order.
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
