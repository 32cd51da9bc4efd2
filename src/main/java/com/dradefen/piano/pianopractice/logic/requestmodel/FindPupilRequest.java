/*
 * Loads one page of pupils through an authorized GET whose query carries type, category, page
 * number and a fixed page size. Before wrapping the reply, dePackage parses it as a JSON object
 * and stamps the request's category into it. Callers can then tell which category a page belongs
 * to from the content alone.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPupilRequest extends LogicBaseRequest {
    /**
     * type, category and pageNum all default to 0 and go only into the URL, plus the Gson body.
     */
    private int type;
    private int category;
    private int pageNum;

    @Override
    public LogicBaseResponse dePackage(String responseString) {
        JSONObject object;
        // The reply must be a JSON object. Anything else throws JSONException, which is turned
        // into a RuntimeException.
        try {
            object = new JSONObject(responseString);
            // Overwrites any category key the server sent with the value this request asked for.
            object.put("category",category);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return new Response(object.toString());
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        // With type 1, category 2 and pageNum 3, the query is
        // ?type=1&category=2&pageNum=3&pageSize=20. The page size is always 20.
        return ApiUrls.findPupilUrl+"?type="+type+"&category="+category+"&pageNum="+pageNum+"&pageSize=20";
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * content holds the re-serialized object, including the added category, not the original reply
     * text.
     */
    public class Response extends LogicBaseResponse{
        public String content;

        public Response(String content){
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
