/*
 * Builds a GET query from a time string and an end count and lets Gson map the reply's data array
 * into EvaluationData entries. A first-page flag rides along for the caller and appears in neither
 * the URL nor the parsing.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 主页 评测
 */

public class HomePageEvaluationRequest extends LogicBaseRequest {

    /**
     * Appended to the query as the end parameter; the default 0 is sent if it is never set.
     */
    private int end;

    /**
     * Concatenated into the URL without encoding, so characters such as spaces or "&" go out as
     * they are, and a null time is sent as the text "null".
     */
    private String time;

    /**
     * getUrl does not use this flag; it is kept for the caller and written into getHttpEntity's
     * JSON by Gson.
     */
    private boolean isFirstPage;


    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, HomePageEvaluationResponse.class);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    public int getEnd() {
        return end;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl()
    {
        // For example, time "abc" and end 20 give "?time=abc&end=20" after evaluationUrl; time is
        // always placed before end.
        return ApiUrls.evaluationUrl + "?time=" + time + "&end=" + end;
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

    public void setTime(String time) {
        this.time = time;
    }

    public class HomePageEvaluationResponse extends LogicBaseResponse{

        /**
         * Filled by Gson from the reply's data array; null if the reply has no data key.
         */
        private HomePageData.EvaluationData[] data;

        public HomePageData.EvaluationData[] getData() {
            return data;
        }

        public void setData(HomePageData.EvaluationData[] data) {
            this.data = data;
        }
    }
}
