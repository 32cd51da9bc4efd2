/*
 * Requests a page of MyPageLikes entries with an authorized GET to likeListUrl, with time and end
 * in the query string. The reply is parsed by Gson into the nested response, whose data array
 * holds the entries.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MyPageLikes;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPageLikesListRequest extends LogicBaseRequest {

    private String time;
    private int end;
    /**
     * Not sent in the URL; it appears only in the getHttpEntity JSON and through isFirstPage().
     */
    private boolean isFirstPage;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // With time "abc" and end 10 the URL ends in "?time=abc&end=10"; values are not encoded, a
        // null time becomes "time=null" and an unset end is sent as 0.
        return ApiUrls.likeListUrl+ "?time=" + time + "&end=" + end;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPageLikesListResponse.class);
    }

    /**
     * Gson includes each non-null field, so time is left out of the JSON while it is null.
     */
    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public class MyPageLikesListResponse extends LogicBaseResponse{
        public MyPageLikes[] data;

        public MyPageLikes[] getData() {
            return data;
        }

        public void setData(MyPageLikes[] data) {
            this.data = data;
        }
    }
}
