/*
 * Fetches a page of MyPageLikes entries by an authorized GET to getLikesUrl, with time and end as
 * query parameters. The reply is turned by Gson into the nested response, whose data array carries
 * the entries.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MyPageLikes;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPageLikesRequest extends LogicBaseRequest {
    private int end;
    private String time;
    /**
     * Kept outside the URL; it only shows up in the getHttpEntity JSON and via isFirstPage().
     */
    private boolean isFirstPage;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // For time "abc" and end 5 the result is getLikesUrl + "?time=abc&end=5"; nothing is
        // encoded, a null time yields "time=null" and end defaults to 0.
        return ApiUrls.getLikesUrl + "?time=" + time + "&end=" + end;
    }

    /**
     * Builds a new JSON text on each call from the current non-null fields, so setter changes are
     * always reflected.
     */
    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPageLikesResponse.class);
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public class MyPageLikesResponse extends LogicBaseResponse {
        public MyPageLikes[] data;

        public MyPageLikes[] getData() {
            return data;
        }

        public void setData(MyPageLikes[] data) {
            this.data = data;
        }
    }
}
