/*
 * Portrait version of the login page. configure installs a listener that reacts to the helper's UI
 * event codes, replaces custom views with one text that switches to OneClickLoginActivity,
 * computes the page size, and then applies the UI config, in that order.
 */
package com.dradefen.piano.pianopractice.ui.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PortraitLoginPage extends OneKeyLoginPage {

    /**
     * Used only as the log tag.
     */
    private final String styleName;
    public PortraitLoginPage(Activity eachActivity, PhoneNumberAuthHelper mAuthHelper) {
        super(eachActivity, mAuthHelper);
        styleName = "全屏竖屏样式";
    }

    @Override
    public void configure() {
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject = null;
                try {
                    // An empty string is not parsed; a parse failure gives an empty object, so the
                    // opt getters return their defaults.
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonObject = new JSONObject(jsonObj);
                    }
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                switch (code) {
                    // Logs the name and url read from the event JSON.
                    case "700004":
                        Log.e(styleName, "点击协议，name: "
                                + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                        break;
                    case "700001":
                        Log.e(styleName, "点击了授权页默认切换其他登录方式");
                        break;
                    case "700002":
                        // optBoolean gives false for a missing key, so an event without isChecked
                        // also shows the toast.
                        if (!jsonObject.optBoolean("isChecked")) {
                            Toast.makeText(PortraitLoginPage.this.context, "同意服务条款才可以登录", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "700003":
                        Log.e(styleName, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                        break;
                    // This and the next two codes each quit the login page and finish the
                    // activity; codes not listed are ignored.
                    case "700000":
                        Log.e(styleName, "点击了授权页默认返回按钮");
                        authHelper.quitLoginPage();
                        activity.finish();
                        break;
                    case "700010":
                        Log.e(styleName, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                        authHelper.quitLoginPage();
                        activity.finish();
                        break;
                    case "700011":
                        Log.e(styleName, "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                        authHelper.quitLoginPage();
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        });
        // Earlier custom registrations are cleared before the switch view is added.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        //自定义View
        View textView3 = createSwitchView(350);
        authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
                .setView(textView3)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick( Context context) {
                        Toast.makeText(PortraitLoginPage.this.context, "切换到短信登录方式", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(activity, OneClickLoginActivity.class);
                        // The hosting activity gets the result under request code 1002; the login
                        // page is quit after the new screen starts.
                        activity.startActivityForResult(intent, 1002);
                        authHelper.quitLoginPage();
                    }
                })
                .build());


        // On SDK 26, 3 makes updateSize read the requested orientation; elsewhere 7 is matched
        // against the switch cases directly.
        updateSize(Build.VERSION.SDK_INT == 26 ? 3 : 7);

        // Navigation bar, status bar and web view status bar share one colour; the account switch
        // and the login-button toast are hidden.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()

                .setAppPrivacyOne("隐私协议", "https://www.legal-pages.example/privacy/")
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(true)
                .setNavColor(Color.parseColor("#026ED2"))
                .setStatusBarColor(Color.parseColor("#026ED2"))
                .setWebViewStatusBarColor(Color.parseColor("#026ED2"))

                .setLightColor(true)

                .create());
    }
}
