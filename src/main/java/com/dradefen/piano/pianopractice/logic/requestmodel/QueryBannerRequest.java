/*
 * Looks up banners by name with a GET to queryBannerUrl that needs no authorization. Gson parses
 * the reply into the nested response, whose private data array holds HomePageData.BannerData
 * entries.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import android.net.Uri;

import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class QueryBannerRequest extends LogicBaseRequest {
    private String name;

    @Override
    public boolean needAuthorization() {
        return false;
    }

    /**
     * For name "a b" the query becomes "?name=a%20b", since Uri.encode turns the space into %20.
     */
    @Override
    public String getUrl() {
        // name is URL-encoded. A null name is sent as "name=null".
        return ApiUrls.queryBannerUrl+ "?name=" + Uri.encode(String.valueOf(name));
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    /**
     * The narrowed return type gives callers QueryBannerResponse directly, with no cast needed.
     */
    @Override
    public QueryBannerResponse dePackage(String json) {
        return new Gson().fromJson(json, QueryBannerResponse.class);
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public class QueryBannerResponse extends LogicBaseResponse {
        /**
         * Private, yet Gson still fills it from the "data" key by reflection.
         */
        private HomePageData.BannerData[] data;

        public HomePageData.BannerData[] getData() {
            return data;
        }

        public void setData(HomePageData.BannerData[] data) {
            this.data = data;
        }
    }
}
