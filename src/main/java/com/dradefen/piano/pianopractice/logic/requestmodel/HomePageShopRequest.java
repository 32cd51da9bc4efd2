/*
 * Pages through the immediate-benefit list with an unauthorized GET whose query carries time and
 * end. The reply is parsed by Gson into an array of HomePageData.ShopData. isFirstPage is never
 * put in the URL; it is kept on the request so the caller can read it back alongside the reply.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class HomePageShopRequest extends LogicBaseRequest {
    private String time;
    private int end;
    private boolean isFirstPage;
    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    @Override
    public HomePageShopResponse dePackage(String httpResp) {

        // The whole reply is parsed by Gson, so a reply without a data member leaves getData null.
        return new Gson().fromJson(httpResp,HomePageShopResponse.class);
    }

    @Override
    public boolean needAuthorization() {

        return false;
    }

    @Override
    public String getUrl() {

        // Neither value is encoded: time goes in as it is, with null becoming the text null, and
        // end is 0 when never set. For example, time T and end 20 give ?time=T&end=20.
        return ApiUrls.immediateBenefitUrl + "?time=" + time
                + "&end=" + end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getEnd() {
        return end;
    }

    public String getTime() {
        return time;
    }

    public class HomePageShopResponse extends LogicBaseResponse {

        private HomePageData.ShopData [] data;

        public HomePageData.ShopData[] getData() {
            return data;
        }

        public void setData(HomePageData.ShopData[] data) {
            this.data = data;
        }

    }

}
