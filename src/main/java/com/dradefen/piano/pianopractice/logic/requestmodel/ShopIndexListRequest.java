/*
 * Loads a page of shop products with an authorized GET keyed by time and pageSize. Gson maps the
 * reply straight into an array of ShopContent under its "data" key.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.ShopContent;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class ShopIndexListRequest extends LogicBaseRequest {
    /**
     * No method here sets or reads this field, so Gson writes it as false into the entity body and
     * it never reaches the URL.
     */
    private boolean isFirstPage;
    private int pageSize;
    private String time;

    @Override
    public LogicBaseResponse dePackage(String s) {
        ShopPageIndexListResponse shopPageIndexListResponse = new Gson().fromJson(s, ShopPageIndexListResponse.class);
        return shopPageIndexListResponse;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTime() {
        return time;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        // Values are concatenated without encoding, so a time containing characters such as & or
        // spaces changes the query. An unset time is sent as time=null.
        return ApiUrls.listAllProductsUrl+ "?time=" + time + "&pageSize=" + pageSize;
    }

    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public class ShopPageIndexListResponse extends LogicBaseResponse {
        private ShopContent[] data;

        public ShopContent[] getData() {
            return data;
        }

        public void setData(ShopContent[] data) {
            this.data = data;
        }
    }
}
