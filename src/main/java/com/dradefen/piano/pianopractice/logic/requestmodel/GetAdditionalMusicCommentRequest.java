/*
 * Fetches comments for one music video through an authorized GET. The video id and the paging
 * values time and end are carried in the query string. The reply is wrapped as raw text in the
 * inner Response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class GetAdditionalMusicCommentRequest extends LogicBaseRequest {
    /**
     * Selects the video whose comments are read, and defaults to 0 if setMusicVideoId is never
     * called.
     */
    private int musicVideoId;
    /**
     * Inserted into the URL as given. An unset value shows up as the text null.
     */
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
        // For musicVideoId 5, time "t" and end 10, the URL ends in ?musicVideoId=5&time=t&end=10.
        // No values are URL-encoded.
        return ApiUrls.findVideoCommentUrl+"?musicVideoId="+musicVideoId+"&time="+time+"&end="+end;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setMusicVideoId(int musicVideoId) {
        this.musicVideoId = musicVideoId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the comment reply untouched, so any parsing happens in the caller.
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
