// Stands in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.model.TokenRet: the JSON result of an
// SDK step (code, msg, token, requestId).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;
    private String requestId;

    public static TokenRet fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
            ret.requestId = o.optString("requestId", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String toJson(String code, String msg, String token, String requestId) {
        try {
            return new JSONObject().put("code", code).put("msg", msg).putOpt("token", token)
                    .put("requestId", requestId).put("vendorName", "stand-in").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    public String getRequestId() {
        return requestId;
    }
}
