/*
 * Requests a page of PracticeRecord entries with an authorized GET to listRecordUrl, where time
 * and end form the query string. Gson maps the reply onto the nested response, and its data array
 * holds the records.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.PracticeRecord;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPagePracticeRecordRequest extends LogicBaseRequest {
    private String time;
    private int end;
    /**
     * Never placed in the URL; it reaches only the getHttpEntity JSON and the isFirstPage()
     * getter.
     */
    private boolean isFirstPage;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // time "abc" with end 15 gives listRecordUrl + "?time=abc&end=15"; values go in unencoded,
        // so a null time becomes "time=null" and an unset end is 0.
        return ApiUrls.listRecordUrl + "?time=" + time + "&end=" + end;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPagePracticeRecordResponse.class);
    }

    /**
     * A default Gson writes each non-null field, so the JSON holds end and isFirstPage and also
     * time once it is set.
     */
    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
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

    public class MyPagePracticeRecordResponse extends LogicBaseResponse{

        public PracticeRecord[] data;

        public PracticeRecord[] getData() {
            return data;
        }

        public void setData(PracticeRecord[] data) {
            this.data = data;
        }
    }
}
