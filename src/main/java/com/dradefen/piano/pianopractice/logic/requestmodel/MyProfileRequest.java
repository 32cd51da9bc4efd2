/*
 * Sends an authorized GET to individualDataUrl with no parameters and parses the reply with Gson
 * into an empty response type, so only what LogicBaseResponse declares is read.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MyProfileRequest extends LogicBaseRequest {

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        return ApiUrls.individualDataUrl;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    /**
     * The return type is narrowed to MyProfileResponse, so callers holding this class get that
     * type without a cast.
     */
    @Override
    public MyProfileResponse dePackage(String json) {
        return new Gson().fromJson(json, MyProfileResponse.class);
    }


    public class MyProfileResponse extends LogicBaseResponse {

    }


}
