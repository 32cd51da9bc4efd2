/*
 * Posts one step of a phone change: the Gson JSON body carries status, mobile and code to the
 * fixed update URL, and Gson's default settings leave out a null mobile or code. The same request
 * object parses the reply and tags it with its own status, so the status set before sending
 * decides how the screen reads the answer.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the bound phone: status 0 verifies the old phone, 1 binds the new one.
 */
public class UpdatePhoneRequest extends LogicBaseRequest {
    private int status;
    private String mobile;
    private String code;

    /**
     * The request's status is written into the returned JSON as "type", so that the screen knows
     * which step the reply answers.
     */
    @Override
    public LogicBaseResponse dePackage(String responseString) {
        try {
            // A reply that is not a JSON object makes the JSONObject constructor throw, which
            // surfaces as an unchecked RuntimeException from dePackage.
            JSONObject jsonObject = new JSONObject(responseString);
            // put replaces any "type" the server sent; with status 1 the reply gains "type":1.
            jsonObject.put("type", status);
            return new Response(jsonObject.toString());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        return ApiUrls.updatePhoneUrl;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public class Response extends LogicBaseResponse {
        public String content;

        public Response(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
