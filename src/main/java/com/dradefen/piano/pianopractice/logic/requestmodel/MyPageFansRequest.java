/*
 * Requests one page of MyPageData.Fans entries with an authorized GET to getListUrl, passing time
 * and end in the query string. Gson parses the reply into the nested response, whose data array
 * holds the entries.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.MyPageData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPageFansRequest extends LogicBaseRequest {
    private int end;
    private String time;
    /**
     * Not placed in the URL; it only appears in the getHttpEntity JSON and through isFirstPage().
     */
    private boolean isFirstPage;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Values are appended without encoding: time "abc" and end 20 give getListUrl +
     * "?time=abc&end=20", and a null time is sent as "time=null".
     */
    @Override
    public String getUrl() {
        return ApiUrls.getListUrl + "?time=" + time + "&end=" + end;
    }

    /**
     * A default Gson writes every non-null field, so the JSON holds end, isFirstPage and time when
     * it is set.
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
        return new Gson().fromJson(json, MyPageFansResponse.class);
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

    public class MyPageFansResponse extends LogicBaseResponse {
        public MyPageData.Fans[] data;

        public MyPageData.Fans[] getData() {
            return data;
        }

        public void setData(MyPageData.Fans[] data) {
            this.data = data;
        }
    }
}
