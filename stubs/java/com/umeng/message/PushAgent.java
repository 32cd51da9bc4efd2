// Stands in for Umeng push's com.umeng.message.PushAgent: register() answers on the main thread with a device token
// kept for this install (or fails when UMConfigure.init was not called); no push arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void register(UPushRegisterCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!UMConfigure.isInit()) {
                callback.onFailure("-1", "UMConfigure.init was not called");
                return;
            }
            SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
            String token = prefs.getString("device_token", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_token", token).apply();
            }
            callback.onSuccess(token);
        });
    }
}
