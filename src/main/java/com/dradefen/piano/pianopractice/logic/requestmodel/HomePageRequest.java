/*
 * Builds a POST request whose JSON body is this object's names and isFirst fields. Its URL and its
 * authorization flag are both chosen from the LogicAuth login state at the moment each is asked
 * for. dePackage pulls msg and code out of the reply with org.json. It then lets Gson read the
 * data member's text as a list of HomePageData, which it keeps on a HomePageResponse.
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

public class HomePageRequest extends LogicBaseRequest{
    private String names;
    private boolean isFirst; //是否第一页
    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getHttpEntity() {
        // The fields declared here appear in the body under their Java names, so names "a" and
        // isFirst false give "names":"a" and "isFirst":false.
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
            // If the reply is not valid JSON this throws, and the catch below returns the response
            // with msg, code and data left unset rather than failing.
            jsonObject = new JSONObject(httpResp);
            response.setMsg(jsonObject.optString("msg"));
            response.setCode(jsonObject.optInt("code"));
            // optString returns the data member as JSON text. When the member is absent it returns
            // the empty string, which Gson reads as null, so getData may be null.
            response.setData(new Gson().fromJson(jsonObject.optString("data"), new TypeToken<List<HomePageData>>() {
            }.getType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public boolean needAuthorization() {
        // Authorization is asked for exactly when logged in, which is also when getUrl picks the
        // logged-in URL.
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
