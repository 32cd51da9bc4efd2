/*
 * Logs in with a mobile number and a code. The constructor fills both, Gson writes them as the
 * POST body sent to the login URL, and Gson parses the reply into MessageLoginResponse, whose data
 * holds a LoginResult.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.LoginResult;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MessageLoginRequest extends LogicBaseRequest{
    /**
     * Both values are stored as given. The setters below can still replace them, because
     * getHttpEntity reads the fields only when the body is built.
     */
    public MessageLoginRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
    private String mobile;
    private String code;
    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public LogicBaseResponse dePackage(String httpResp) {
        // Declared as the base type, so callers cast to MessageLoginResponse to reach getData,
        // which is null when the reply has no data member.
        return new Gson().fromJson(httpResp,MessageLoginResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        return  ApiUrls.loginUrl;

    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public class MessageLoginResponse extends LogicBaseResponse{
        private LoginResult data;

        public LoginResult getData() {
            return data;
        }

        public void setData(LoginResult data) {
            this.data = data;
        }
    }
}
