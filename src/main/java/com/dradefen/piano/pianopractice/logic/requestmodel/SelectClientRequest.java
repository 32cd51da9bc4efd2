/*
 * Builds an authorized GET query for client records filtered by code and type and paged by pageNum
 * and pageSize, all carried in the query string. The caller fills the four fields through the
 * setters before sending. dePackage then writes the same type into the returned JSON, so
 * Response.content records which type was queried.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectClientRequest extends LogicBaseRequest {

    /**
     * 客户端编号
     */
    private String code;
    /**
     * 页码
     */
    private int pageNum;
    /**
     * 每页的数据量
     */
    private int pageSize;

    private int type;
    @Override
    public LogicBaseResponse dePackage(String basicResponseStr) {
        // Parses the body as a JSON object and puts this request's type under the "type" key,
        // replacing any value the server sent. A body that is not a JSON object ends in a
        // RuntimeException.
        String res;
        try {
            JSONObject jsonObject = null;
            jsonObject = new JSONObject(basicResponseStr);
            jsonObject.put("type",type);
            res = jsonObject.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return new Response(res);
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
        // Values are concatenated without URL encoding. Code "A1", type 2, pageNum 1 and pageSize
        // 10 give ?code=A1&type=2&pageNum=1&pageSize=10, and an unset code is sent as code=null.
        return ApiUrls.selectClientUrl+"?code="+code+"&type="+type+"&pageNum="+pageNum+"&pageSize="+pageSize;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setType(int type) {
        this.type = type;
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
