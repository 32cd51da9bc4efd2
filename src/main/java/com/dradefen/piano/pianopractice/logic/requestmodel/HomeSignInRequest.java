/*
 * Sends an authorized POST to the sign-in URL and parses the reply with Gson into
 * HomeSignInResponse. That type adds nothing to the base response, so only the base fields carry
 * the result.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class HomeSignInRequest extends LogicBaseRequest {
    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getHttpEntity() {
        // No fields are declared here, so any body Gson writes can come only from inherited
        // fields.
        return new Gson().toJson(this);
    }

    @Override
    public LogicBaseResponse dePackage(String httpResp) {
        return new Gson().fromJson(httpResp,HomeSignInResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        return  ApiUrls.signInUrl;

    }

    public class HomeSignInResponse extends LogicBaseResponse {

    }
}
