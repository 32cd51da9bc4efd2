/*
 * Authorized GET request for a page of comments on one content item. The query string is built by
 * hand from contentId, time and end, and userId is added only when it is positive. dePackage
 * decodes the reply with Gson into CommentListResponse, whose data becomes a Comment array.
 * isFirstPage is stored and readable, but getUrl does not put it in the URL.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class CommentListRequest extends LogicBaseRequest{

    private long contentId;
    /**
     * Concatenated into the URL as is; an unset time appears as the text "null".
     */
    private String time;
    private int end;

    /**
     * 0 or below means no userId parameter is sent.
     */
    private int userId;
    private boolean isFirstPage;

    public CommentListRequest() {
    }

    @Override
    public int getMethod() {
        return LogicBaseRequest.HTTP_GET;
    }

    @Override
    public String getUrl() {
        // For example, contentId 5, time "100", end 20 and userId 0 give the base URL followed by
        // "?contentId=5&time=100&end=20". With userId 7, "&userId=7" is appended.
        if(userId>0) {
            return ApiUrls.getCommentListUrl + "?contentId=" + contentId + "&time=" + time + "&end=" + end+ "&userId=" + userId;
        }else{
            return ApiUrls.getCommentListUrl + "?contentId=" + contentId + "&time=" + time + "&end=" + end;
        }
    }

    @Override
    public LogicBaseResponse dePackage(String json){
        Gson gson = new Gson();
        return gson.fromJson(json,CommentListResponse.class);
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        // Gson writes every instance field here, isFirstPage included, and leaves out time if it
        // is null.
        return gson.toJson(this);
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    /**
     * Decoded reply. Its data array holds the returned comments, and it is null if the reply has
     * no "data" entry.
     */
    public class CommentListResponse extends LogicBaseResponse {
        public Comment[] data;

        public CommentListResponse() {
        }

        public Comment[] getData() {
            return data;
        }

        public void setData(Comment[] data) {
            this.data = data;
        }
    }


}
