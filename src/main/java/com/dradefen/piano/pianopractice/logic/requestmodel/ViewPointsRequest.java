/*
 * Reads the user's points with an authorized GET that takes no parameters, and lets Gson map the
 * reply's "data" object onto HomePageData.ViewPointsData. Only the endpoint and the Gson body are
 * sent, and this class adds no fields of its own to that body.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class ViewPointsRequest extends LogicBaseRequest {


    @Override
    public LogicBaseResponse dePackage(String s) {
        // Gson ignores any key in the reply that matches no field of ViewPointsResponse or its
        // base class.
        ViewPointsResponse entity = new Gson().fromJson(s, ViewPointsResponse.class);
        return entity;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.viewIntegralUrl;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public class ViewPointsResponse extends LogicBaseResponse {
        private HomePageData.ViewPointsData data;

        public HomePageData.ViewPointsData getData() {
            return data;
        }

        public void setData(HomePageData.ViewPointsData data) {
            this.data = data;
        }
    }

}
