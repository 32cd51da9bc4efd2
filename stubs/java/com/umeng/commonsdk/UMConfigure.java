// Stands in for Umeng's com.umeng.commonsdk.UMConfigure (analytics/push set-up): no service is reached; it only
// records that the SDK was (pre)initialised, which PushAgent.register checks.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static volatile boolean preInit;
    private static volatile boolean init;
    private static volatile boolean logEnabled;

    public static void preInit(Context context, String appkey, String channel) {
        preInit = true;
        if (logEnabled) Log.i("UMConfigure", "preInit " + appkey + "/" + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit = true;
        init = true;
        if (logEnabled) Log.i("UMConfigure", "init " + appkey + "/" + channel + " type " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isInit() {
        return init;
    }
}
