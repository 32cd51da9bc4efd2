/*
 * Builds a POST request whose JSON body is made from this object's own fields (names and isFirst).
 * Its target URL and its authorization flag both follow the login state read from LogicAuth each
 * time they are asked for. dePackage reads msg and code from the reply by hand with org.json. It
 * then hands the text of the data member to Gson, which turns it into a list of HomePageData
 * stored on a HomePageResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageModuleRequest extends LogicBaseRequest{
    private String names;
    private boolean isFirst; //是否第一页
    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getHttpEntity() {
        // Gson writes the fields declared here under their Java names, so names "a" and isFirst
        // true give members "names":"a" and "isFirst":true in the body.
        return new Gson().toJson(this);
    }

    public String getNames() {
        return names;
    }

    public boolean isFirst() {
        return isFirst;
    }

    @Override
    public HomePageResponse dePackage(String httpResp) {
        HomePageResponse response = new HomePageResponse();
        JSONObject jsonObject;
        try {
            // A reply that isn't valid JSON throws here, and the catch below returns the response
            // with msg, code and data never set instead of failing.
            jsonObject = new JSONObject(httpResp);
            response.setMsg(jsonObject.optString("msg"));
            response.setCode(jsonObject.optInt("code"));
            // optString gives the data member back as JSON text, such as an array's text for the
            // list. A missing member gives the empty string, which Gson turns into null, so
            // getData can be null.
            response.setData(new Gson().fromJson(jsonObject.optString("data"), new TypeToken<List<HomePageData>>() {
            }.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public boolean needAuthorization() {
        // Authorization is asked for only while logged in, the same condition under which getUrl
        // picks the logged-in URL.
        if (LogicAuth.getInstace().isLogin()){
            return true;
        }
        return false;
    }

    @Override
    public String getUrl() {
        if (LogicAuth.getInstace().isLogin()){
            return ApiUrls.gradeExaminationAreaUrl;
        }
        return  ApiUrls.gradeExaminationUrl;

    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public class HomePageResponse extends LogicBaseResponse {

        private List<HomePageData> data;

        public List<HomePageData> getData() {
            return data;
        }

        public void setData(List<HomePageData> data) {
            this.data = data;
        }
    }



}
