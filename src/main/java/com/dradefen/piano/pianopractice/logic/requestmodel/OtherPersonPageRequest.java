/*
 * Loads another user's page with an authorized GET. The user id, time and end are all carried in
 * the URL query. The Gson entity repeats those three fields, and dePackage wraps the reply text
 * unparsed in a Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * Fetches another user's page and works in pages keyed by time and end.
 */
public class OtherPersonPageRequest extends LogicBaseRequest {
    private int id;
    private String time;
    private int end;

    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Response(responseString);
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
        // time is appended exactly as given, so characters such as spaces or & reach the URL
        // unencoded. A null time appears as the text null. For example, id 7, time null and end 0
        // give "?id=7&time=null&end=0".
        return ApiUrls.introductionDetailUrl + "?id=" + id + "&time=" + time + "&end=" + end;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * Keeps the page reply as the raw string, read back through getContent.
     */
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
