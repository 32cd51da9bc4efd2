/*
 * Requests a page of Avatar entries with an authorized GET to getIndividualListUrl, passing time
 * and end in the query string. Gson parses the reply into the nested response, whose private data
 * array it fills by reflection.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.Avatar;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPersonalAvatarRequest extends LogicBaseRequest {

    private String time;
    private int end;
    /**
     * Absent from the URL; it only travels in the getHttpEntity JSON and through isFirstPage().
     */
    private boolean isFirstPage;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // time "abc" and end 8 give getIndividualListUrl + "?time=abc&end=8"; nothing is encoded,
        // and a null time is written as "time=null".
        return ApiUrls.getIndividualListUrl+ "?time=" + time + "&end=" + end;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPersonalAvatarResponse.class);
    }

    @Override
    public String getHttpEntity() {
        // Serialized afresh on each call, so it always matches the current fields; null fields are
        // dropped by a default Gson.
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

    public class MyPersonalAvatarResponse extends LogicBaseResponse{

        private Avatar[] data;

        public Avatar[] getData() {
            return data;
        }

        public void setData(Avatar[] data) {
            this.data = data;
        }
    }
}
