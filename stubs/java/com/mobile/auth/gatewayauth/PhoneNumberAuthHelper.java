// Stands in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.PhoneNumberAuthHelper (one-click sign-in
// through the carrier). There is no carrier here: the "SIM number" is the system property
// pianopractice.oneKeyPhone (default 13800138000) and getLoginToken, once setAuthSDKInfo gave a secret, reports the
// auth page as shown (600001) and then the token (600000) without showing a page. The token is the Base64 of the
// phone number, which the backend replacement's v1/app/auth/loginDirect accepts. Without a secret or with an empty
// number it reports failure (600017 / 600008).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneNumberAuthHelper {
    public static final String PHONE_PROPERTY = "pianopractice.oneKeyPhone";
    public static final String DEFAULT_PHONE = "13800138000";
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> registeredViews = new LinkedHashMap<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /** Whether one-click sign-in can work: a secret was given and there is a number. */
    public boolean checkEnvAvailable() {
        return !TextUtils.isEmpty(sdkInfo) && !TextUtils.isEmpty(System.getProperty(PHONE_PROPERTY, DEFAULT_PHONE));
    }

    public void getLoginToken(Context context, int totalTimeout) {
        String requestId = UUID.randomUUID().toString();
        String phone = System.getProperty(PHONE_PROPERTY, DEFAULT_PHONE);
        if (TextUtils.isEmpty(sdkInfo)) {
            report(false, TokenRet.toJson("600017", "AppID、Appkey解析失败", null, requestId));
        } else if (TextUtils.isEmpty(phone)) {
            report(false, TokenRet.toJson("600008", "移动网络未开启", null, requestId));
        } else {
            report(true, TokenRet.toJson("600001", "唤起授权页成功", null, requestId));
            String token = Base64.encodeToString(phone.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            report(true, TokenRet.toJson("600000", "获取token成功", token, requestId));
        }
    }

    private void report(boolean success, String json) {
        if (reporter.isLoggerEnable()) Log.d("PhoneNumberAuthHelper", json);
        main.post(() -> {
            if (listener == null) return;
            if (success) listener.onTokenSuccess(json);
            else listener.onTokenFailed(json);
        });
    }

    public void userControlAuthPageCancel() {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        registeredViews.clear();
    }

    public void addAuthRegistViewConfig(String name, AuthRegisterViewConfig config) {
        registeredViews.put(name, config);
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }
}
