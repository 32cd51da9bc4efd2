/*
 * Reads the user's point totals with an authorized GET that takes no parameters, and parses the
 * reply by hand with org.json. The status code decides whether a data object is read; if it is
 * not, the response keeps its zero defaults.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopObtainPointsRequest extends LogicBaseRequest {


    @Override
    public LogicBaseResponse dePackage(String s) {
        ShopObtainPointsResponse shopObtainPointsResponse = new ShopObtainPointsResponse();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
            // A body without an integer "code" throws, and the JSONException is rethrown
            // unchecked.
            int code = jsonObject.getInt("code");
            // 401 时响应里没有 data
            if (code != 401) {
                // For any code other than 401, "data" must exist as an object or parsing fails.
                // Inside it, a missing ScoreLimit or integral reads as 0 through optInt.
                JSONObject data = jsonObject.getJSONObject("data");
                shopObtainPointsResponse.setScoreLimit(data.optInt("ScoreLimit"));
                shopObtainPointsResponse.setIntegral(data.optInt("integral"));
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return shopObtainPointsResponse;
    }

    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getUrl() {
        return ApiUrls.obtainIntegralUrl;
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


    public class ShopObtainPointsResponse extends LogicBaseResponse {
        /**
         * Capitalized to match the "ScoreLimit" key read in dePackage.
         */
        private int ScoreLimit;
        private int integral;


        public int getIntegral() {
            return integral;
        }

        public int getScoreLimit() {
            return ScoreLimit;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public void setScoreLimit(int scoreLimit) {
            ScoreLimit = scoreLimit;
        }

        @Override
        public String toString() {
            // After a 401 reply, for example, this prints ShopObtainPointsResponse{ScoreLimit=0,
            // integral=0}.
            return "ShopObtainPointsResponse{" +
                    "ScoreLimit=" + ScoreLimit +
                    ", integral=" + integral +
                    '}';
        }
    }
}
