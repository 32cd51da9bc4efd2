/*
 * Logs in with an access token and an out id by a POST to directLoginUrl, sent without
 * authorization, since it is the call that yields a LoginResult. The body is this object
 * serialized by Gson; the reply is parsed into the nested response, whose private data field
 * carries the LoginResult.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.LoginResult;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class OneKyeLoginRequest extends LogicBaseRequest {
    /**
     * Gson takes JSON keys from field names, so the body keys are "AccessToken" and "OutId"
     * exactly; renaming these fields changes the request body.
     */
    private String AccessToken;
    private String OutId;

    public OneKyeLoginRequest(String accessToken, String outId) {
        AccessToken = accessToken;
        OutId = outId;
    }

    @Override
    public boolean needAuthorization() {
        return false;
    }

    @Override
    public String getUrl() {
        return ApiUrls.directLoginUrl;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    /**
     * Narrowed return type lets callers read getData() without casting the result.
     */
    @Override
    public OneKyeLoginResponse dePackage(String json) {
        return new Gson().fromJson(json, OneKyeLoginResponse.class);
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getOutId() {
        return OutId;
    }

    public void setOutId(String outId) {
        OutId = outId;
    }

    public class OneKyeLoginResponse extends LogicBaseResponse {
        private LoginResult data;

        public LoginResult getData() {
            return data;
        }

        public void setData(LoginResult data) {
            this.data = data;
        }
    }
}
