/*
 * Fetches the signed-in profile as a Personer with an authorized GET to getDataUrl, which takes no
 * query parameters. Gson parses the reply into the nested response, whose private data field it
 * fills by reflection.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.Personer;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyPageViewProfileRequest extends LogicBaseRequest {

    public MyPageViewProfileRequest() {

    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        return ApiUrls.getDataUrl;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        return new Gson().fromJson(json, MyPageViewProfileResponse.class);
    }

    @Override
    public String getHttpEntity() {
        // The class declares no fields of its own, so the JSON holds only whatever fields Gson
        // finds on the superclasses.
        return new Gson().toJson(this);
    }

    public class MyPageViewProfileResponse extends LogicBaseResponse {

        /**
         * Private, yet still filled from the "data" key, since Gson sets fields directly rather
         * than through setData.
         */
        private Personer data;

        public MyPageViewProfileResponse() {

        }

        public Personer getData() {
            return data;
        }

        public void setData(Personer data) {
            this.data = data;
        }
    }


}
