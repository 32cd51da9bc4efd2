/*
 * Fetches a page of list items filtered by name, and picks the endpoint and whether to authorize
 * from the current login state. Both getUrl and needAuthorization ask
 * LogicAuth.getInstace().isLogin() each time they run, so a logged-in user hits queryTemplateUrl
 * with authorization, and others hit selectTemplateUrl without it. The reply's rows array is
 * mapped by Gson into ItemData entries.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.net.Uri;

import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

/**
 * 主页 列表
 */

public class HomePageListRequest extends LogicBaseRequest {

    /**
     * getUrl passes this through String.valueOf before encoding, so a null name is sent as the
     * literal text "null" rather than being left out.
     */
    private String name;

    /**
     * Copied into the query unchecked, together with pageSize; zero or negative values are sent as
     * they are.
     */
    private int pageNum;

    private int pageSize;

    /**
     * getUrl does not use this flag; it is kept for the caller and written into getHttpEntity's
     * JSON by Gson.
     */
    private boolean isFirstPage;


    /**
     * Narrows the return type to HomePageListResponse, so callers can read getRows without a cast.
     */
    @Override
    public HomePageListRequest.HomePageListResponse dePackage(String json) {
        return new Gson().fromJson(json, HomePageListRequest.HomePageListResponse.class);
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    public String getName() {
        return name;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    /**
     * Both branches build the same query and differ only in the base address; for example, name "a
     * b", pageNum 2 and pageSize 20 give "?name=a%20b&pageNum=2&pageSize=20".
     */
    @Override
    public String getUrl()
    {
        if (LogicAuth.getInstace().isLogin()) {
            return ApiUrls.queryTemplateUrl + "?name=" + Uri.encode(String.valueOf(name)) + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        } else {
            return ApiUrls.selectTemplateUrl + "?name=" + Uri.encode(String.valueOf(name)) + "&pageNum=" + pageNum + "&pageSize=" + pageSize;
        }
    }

    /**
     * Tracks the same login check as getUrl, so the unauthenticated endpoint is requested without
     * authorization; the two answers match only if the login state does not change between the
     * calls.
     */
    @Override
    public boolean needAuthorization() {
        return LogicAuth.getInstace().isLogin();
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public class HomePageListResponse extends LogicBaseResponse{

        /**
         * Filled from the reply's rows key, unlike the other requests here that read data; it
         * stays null if rows is absent.
         */
        private HomePageData.ItemData[] rows;

        public HomePageData.ItemData[] getRows() {
            return rows;
        }

        public void setRows(HomePageData.ItemData[] rows) {
            this.rows = rows;
        }
    }
}
