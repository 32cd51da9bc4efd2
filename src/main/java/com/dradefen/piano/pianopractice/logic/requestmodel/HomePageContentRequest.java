/*
 * Fetches one content item by id with a GET and maps the reply's data object into a
 * HomePageContent through Gson. The caller sets id and, optionally, a user id that getUrl adds to
 * the query only when it is positive.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.HomePageContent;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class HomePageContentRequest extends LogicBaseRequest {

    private int id;

    /**
     * The default 0 and any negative value keep userId out of the query string.
     */
    private int userId;

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public int getId() {
        return id;
    }

    /**
     * For example, id 5 and userId 0 give "?id=5" after viewContentUrl, while userId 9 gives
     * "?id=5&userId=9".
     */
    @Override
    public String getUrl() {
        if (userId > 0) {
            return ApiUrls.viewContentUrl + "?id=" + id + "&userId=" + userId;
        } else {
            return ApiUrls.viewContentUrl + "?id=" + id;
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Narrows the return type to HomePageContentResponse, so callers can read getData without a
     * cast.
     */
    @Override
    public HomePageContentResponse dePackage(String json) {
        return new Gson().fromJson(json, HomePageContentResponse.class);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public class HomePageContentResponse extends LogicBaseResponse {

        /**
         * Gson writes private fields directly, so this is filled from the reply's data key; if
         * that key is missing, it stays null.
         */
        private HomePageContent data;

        public HomePageContent getData() {
            return data;
        }

        public void setData(HomePageContent data) {
            this.data = data;
        }
    }
}
