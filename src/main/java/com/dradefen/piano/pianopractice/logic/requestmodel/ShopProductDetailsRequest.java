/*
 * Fetches one product's details by id with an authorized GET and uses Gson to map the reply's
 * "data" object onto ShopProductDetrails. The id is fixed at construction and can be replaced with
 * setId before getUrl is called.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.ShopProductDetrails;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class ShopProductDetailsRequest extends LogicBaseRequest {


    private long id;

    public ShopProductDetailsRequest(long id) {
        this.id = id;
    }

    @Override
    public LogicBaseResponse dePackage(String s) {
        // Gson fills only fields whose names match the JSON keys, so a reply without "data" yields
        // a response whose getData returns null.
        ShopProductDetailsResponse dataEntity = new Gson().fromJson(s, ShopProductDetailsResponse.class);
        return dataEntity;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        // An id of 42 produces productInfoUrl + "?id=42". Being a long, the id needs no encoding.
        return ApiUrls.productInfoUrl + "?" + "id" + "=" + id;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }


    @Override
    public String getHttpEntity() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public void setId(long id) {
        this.id = id;
    }

    public class ShopProductDetailsResponse extends LogicBaseResponse {
        private ShopProductDetrails data;

        public ShopProductDetrails getData() {
            return data;
        }

        public void setData(ShopProductDetrails data) {
            this.data = data;
        }
    }
}
