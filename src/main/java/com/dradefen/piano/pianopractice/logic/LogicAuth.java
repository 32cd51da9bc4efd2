/*
 * Keeps the login token and user id, both in memory and in the data SharedPreferences file, and
 * turns login replies into AuthEvents on the default EventBus. oneKeyLogin and tokenLogin send
 * requests through HttpUtils with this as the callback. onHttpResponse tells the replies apart,
 * stores the returned token and uid on success, and posts one event per reply. isLogin treats the
 * stored token as valid for two days after it was last written.
 */
package com.dradefen.piano.pianopractice.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradefen.piano.pianopractice.app.MyApplication;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.OneKyeLoginRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.TokenLoginRequest;
import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

public class LogicAuth implements ILogic {
    private static LogicAuth logicAuth;
    private int uId;
    private String token;

    private LogicAuth() {}

    public static LogicAuth getInstace() {
        if(null == logicAuth) {
            logicAuth = new LogicAuth();
        }
        return logicAuth;
    }

    /**
     * result is 1 on success and -1 on failure; isF is set when a one-key login reply has data
     * type 1; url names the flow the event answers.
     */
    public static class AuthEvent {
        public int result;
        public boolean isF;
        public String url;
    }

    @Override
    public void onHttpResponse(LogicBaseRequest request, LogicBaseResponse response, int result) {
        AuthEvent authEvent = new AuthEvent();
        // The one-key reply is recognised by its request URL and the refresh reply by its request
        // class; a request matching neither posts an event with result 0 and url null.
        if(ApiUrls.directLoginUrl.equals(request.getUrl())) {
            authEvent.url = ApiUrls.directLoginUrl;
            if(result == 1) {
                OneKyeLoginRequest.OneKyeLoginResponse oneKeyResponse = (OneKyeLoginRequest.OneKyeLoginResponse)response;
                if(oneKeyResponse.getCode() == 200 && null != oneKeyResponse.getData()) {
                    LogicAuth.getInstace().setToken(oneKeyResponse.getData().getToken());
                    LogicAuth.getInstace().setUid(oneKeyResponse.getData().getUserId());

                    if(oneKeyResponse.getData().getType() == 1) {
                        authEvent.isF = true;
                    }

                    authEvent.result = 1;
                }else {
                    authEvent.result = -1;
                }
            }else {
                authEvent.result = -1;
            }
        }else if(request instanceof TokenLoginRequest) {
            authEvent.url = ApiUrls.refreshAuthUrl;
            if(result == 1) {
                TokenLoginRequest.TokenLoginResponse tokenResponse = (TokenLoginRequest.TokenLoginResponse)response;
                if (tokenResponse.getCode() == 200 && null != tokenResponse.getData()) {
                    LogicAuth.getInstace().setToken(tokenResponse.getData().getToken());
                    LogicAuth.getInstace().setUid(tokenResponse.getData().getUserId());
                    authEvent.result = 1;
                }else {
                    // A refresh that reached the server but was refused clears the token and uid,
                    // so isLogin turns false; a transport failure (result not 1) leaves them
                    // unchanged.
                    LogicAuth.getInstace().setToken("");
                    LogicAuth.getInstace().setUid(0);
                    authEvent.result = -1;
                }
            }else {
                authEvent.result = -1;
            }
        }

        EventBus.getDefault().post(authEvent);
    }

    /**
     * 1000 * 3600 * 24 * 2 is 172,800,000 ms; it is computed in int arithmetic and stays within
     * int range.
     */
    private long token_time = 1000 * 3600 * 24 * 2; //2天刷新一次token

    public boolean isLogin() {
        long time = MyApplication.getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getLong("time", 0);

        // "time" is rewritten by every setToken call, so the two-day window restarts on each login
        // or refresh. A missing time reads 0, which gives false. This checks getToken, so after a
        // restart the stored token is loaded before the check.
        String currentToken = getToken();
        return currentToken != null && currentToken.length() > 0 && System.currentTimeMillis() - time < token_time; // < 2days
    }

    /**
     * phone and authCode go into the request, and the reply is matched by directLoginUrl in
     * onHttpResponse.
     */
    public void oneKeyLogin(String phone, String authCode) {
        OneKyeLoginRequest request = new OneKyeLoginRequest(phone, authCode);
        HttpUtils.request(request, this);
    }

    /**
     * 0 means not loaded yet. Reads the stored uid and syncs AppConfig.userId; a stored 0 is re-read
     * on every call.
     */
    public int getUid() {
        if(0 == uId) {
            uId = MyApplication.getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getInt("uid", 0);
            AppConfig.userId =  uId;
        }
        return uId;
    }
    /**
     * Updates the field and AppConfig.userId, then stores the value through PrefsUtil.putInt2
     * under the key uid.
     */
    public void setUid(int uid) {
        uId = uid;
        AppConfig.userId = uid;
        PrefsUtil.putInt2(MyApplication.getContext(), "uid", uid);
    }


    /**
     * Loads from preferences only while the field is null or empty, so a cleared token is read
     * again on every call and returns "".
     */
    public String getToken() {
        if(null == token || token.length() == 0) {
            token = MyApplication.getContext().getSharedPreferences("data", Context.MODE_PRIVATE).getString("token", "");
        }
        return token;
    }

    /**
     * Also stamps the current time, from which isLogin measures the two-day window; commit writes
     * synchronously before returning.
     */
    public void setToken(String token) {
        this.token = token;
        SharedPreferences.Editor editor = MyApplication.getContext().getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        editor.putString("token", token);
        editor.putLong("time", System.currentTimeMillis());

        editor.commit();
    }

    /**
     * The request is built with no arguments; its reply goes through the TokenLoginRequest branch
     * and is reported with url refreshAuthUrl.
     */
    public void tokenLogin() {
        TokenLoginRequest request = new TokenLoginRequest();
        HttpUtils.request(request, this);
    }

}
