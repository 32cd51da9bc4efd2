/*
 * Static helpers that convert between dp and px with the display density and read the screen size
 * in pixels from the default display.
 */
package com.dradefen.piano.pianopractice.ui.onekeylogin;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {
    /**
     * dp转px
     */
    public static int dpToPx(final Context contexts, final float dp) {
        try {
            final float scale = contexts.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    /**
     * 获取手机屏幕高度
     */
    public static int getScreenHeight(Context contexts) {
        WindowManager wm = (WindowManager) contexts.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a WindowManager the fresh DisplayMetrics still holds 0, so 0 is returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * 获取手机屏幕宽度
     */
    public static int getScreenWidth(Context contexts) {
        WindowManager wm = (WindowManager) contexts.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }


    /**
     * px转dp
     */
    public static int pxToDp(final Context contexts, final float px) {
        try {
            final float scale = contexts.getResources().getDisplayMetrics().density;
            return (int) (px / scale + 0.5f);
        } catch (Exception e) {
            return (int) px;
        }
    }

}
