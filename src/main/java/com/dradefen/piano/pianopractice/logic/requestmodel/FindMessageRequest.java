/*
 * Fetches a page of messages with an authorized GET. Paging values time and end go into the query
 * string, and the reply is handed back as raw text in the inner Response. Both setters should be
 * called before getUrl.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class FindMessageRequest extends LogicBaseRequest {
    private int end;
    /**
     * Copied verbatim into the query, so it must already be in whatever text form the server
     * expects. If never set, it appears as null.
     */
    private String time;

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
        // For example, time "t1" and end 20 give findMessageUrl followed by ?time=t1&end=20.
        return ApiUrls.findMessageUrl+"?time="+time+"&end="+end;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setTime(String time) {
        this.time = time;
    }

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
