/*
 * Requests one page of evaluations of a given type with an authorized GET, then returns the body
 * as JSON text tagged with that type. Set type and pageNum before sending, since getUrl reads both
 * and dePackage reuses type.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectEvaluationRequest extends LogicBaseRequest {
    private int type;
    private int pageNum;

    @Override
    public LogicBaseResponse dePackage(String basicResponseStr) {
        // The "type" key is overwritten with this request's type, and a body that is not a JSON
        // object becomes a RuntimeException.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(basicResponseStr);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return new Response(jsonObject.toString());
    }


    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getUrl() {
        // Page size is fixed at 20 here, so type 1 and pageNum 3 give
        // ?type=1&pageNum=3&pageSize=20.
        return ApiUrls.selectEvaluationUrl + "?type=" + type + "&pageNum=" + pageNum + "&pageSize=20";
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public boolean needAuthorization() {
        return true;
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
