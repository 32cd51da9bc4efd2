/*
 * Refreshes the login with an authorized POST to the refresh endpoint and lets Gson map the
 * reply's "data" object onto LoginResult. The request declares no fields, so its body carries
 * nothing of its own.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.LoginResult;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class TokenLoginRequest extends LogicBaseRequest {

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    @Override
    public String getUrl() {
        return ApiUrls.refreshAuthUrl;
    }

    /**
     * Returns the narrower TokenLoginResponse type, so callers holding this class get getData
     * without a cast. A reply lacking "data" leaves it null.
     */
    @Override
    public TokenLoginResponse dePackage(String basicResponseStr) {
        TokenLoginResponse responseEntity = new Gson().fromJson(basicResponseStr, TokenLoginResponse.class);
        return responseEntity;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public class TokenLoginResponse extends LogicBaseResponse {
        private LoginResult data;

        public LoginResult getData() {
            return data;
        }

        public void setData(LoginResult data) {
            this.data = data;
        }
    }
}
