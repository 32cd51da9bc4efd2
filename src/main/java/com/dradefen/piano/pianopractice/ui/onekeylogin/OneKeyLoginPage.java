/*
 * Base for pages that set up the login screen of a PhoneNumberAuthHelper, holding the activity,
 * its application context and the helper for subclasses. Callers get a page from create2 and call
 * configure, which each subclass implements. Two shared helpers serve subclasses: createSwitchView
 * builds a centred text view, and updateSize works out pageWidth and pageHeight in dp from the
 * screen size and an orientation.
 */
package com.dradefen.piano.pianopractice.ui.onekeylogin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.nirvana.tools.core.AppUtils;

/**
 * 一键登录界面
 *
 */
public abstract class OneKeyLoginPage {


    /**
     * Both are in dp and set only by updateSize; they stay 0 until it runs.
     */
    public int pageWidth;
    public int pageHeight;
    public Activity activity;
    /**
     * The application context, used for dp conversion and toasts; activity is kept for views and
     * the window.
     */
    public Context context;
    public PhoneNumberAuthHelper authHelper;
    public OneKeyLoginPage(Activity eachActivity, PhoneNumberAuthHelper mAuthHelper) {
        activity = eachActivity;
        context = eachActivity.getApplicationContext();
        authHelper = mAuthHelper;
    }


    public static OneKeyLoginPage create2(int type, Activity eachActivity, PhoneNumberAuthHelper mAuthHelper) {
        // type is ignored; the portrait page is always used
        OneKeyLoginPage page;
        page = new PortraitLoginPage(eachActivity, mAuthHelper);
        return page;
    }

    public abstract void configure();

    /**
     * A 50dp-high text whose top margin is marginDp; its centring rule is a RelativeLayout rule,
     * so it only applies inside a RelativeLayout parent.
     */
    public View createSwitchView(int marginDp) {
        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                AppUtils.dp2px(activity, 50));
        lp.setMargins(0, AppUtils.dp2px(context, marginDp), 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setText("切换到短信登录页面");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * Screen size is read in px and converted to dp. Example: 1080x2340 px at density 3 gives
     * 360x780 dp; a landscape constant then yields pageWidth 780 and pageHeight 360, a portrait
     * constant 360 and 780.
     */
    public void updateSize(int orientation) {
        int height = DisplayUtils.pxToDp(context,
                DisplayUtils.getScreenHeight(context));
        int width = DisplayUtils.pxToDp(context, DisplayUtils.getScreenWidth(context));

        //获取rotation来判断当前设备的方向
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // 3 is swapped for the activity's requested orientation before matching.
        if(orientation == 3) {
            orientation = activity.getRequestedOrientation();
        }
        // Landscape constants force rotation 90 and portrait constants force 180; any other value
        // keeps the device rotation.
        switch (orientation){
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                rotation = Surface.ROTATION_180;
            break;
            default:
                //do nothing
        }
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                //处于竖屏
                pageWidth = width;
                pageHeight = height;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                //处于横屏
                pageWidth = height;
                pageHeight = width;
                break;
        }
    }

    public void release() {

    }

}
