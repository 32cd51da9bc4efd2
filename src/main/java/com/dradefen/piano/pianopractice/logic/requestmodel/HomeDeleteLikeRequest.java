/*
 * Sends an authorized POST whose address is built by formatting a content id and a user id into
 * deleteLikeUrl, mirroring the add-like request. The reply is read only for LogicBaseResponse's
 * own fields.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class HomeDeleteLikeRequest extends LogicBaseRequest {

    /**
     * Formatted first into the URL pattern, ahead of userId.
     */
    private int contentId;

    /**
     * Formatted second; if it is never set, the default 0 is formatted in as it is.
     */
    private int userId;

    @Override
    public LogicBaseResponse dePackage(String json) {
        HomeDeleteLikeResponse response = new Gson().fromJson(json, HomeDeleteLikeResponse.class);
        return response;
    }

    public int getContentId() {
        return contentId;
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    public int getUserId() {
        return userId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public String getUrl()
    {
        // The arguments go in the order contentId, userId, so the pattern's two integer
        // placeholders are filled in that order; swapping them would put the values in the wrong
        // slots.
        return String.format(ApiUrls.deleteLikeUrl, contentId, userId);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    /**
     * Declares no fields, so Gson fills only what LogicBaseResponse itself defines.
     */
    public class HomeDeleteLikeResponse extends LogicBaseResponse
    {

    }
}
