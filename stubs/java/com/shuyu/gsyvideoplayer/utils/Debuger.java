// Stands in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.Debuger: error logging that can be turned off.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String LOG_TAG = "GSYVideoPlayer";
    private static boolean debugLog = true;

    public static void enable() {
        debugLog = true;
    }

    public static void disable() {
        debugLog = false;
    }

    public static void printfError(String log) {
        if (debugLog && log != null) Log.e(LOG_TAG, log);
    }
}
