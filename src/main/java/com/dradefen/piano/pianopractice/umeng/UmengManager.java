/*
 * Sets up Umeng in two static steps: preInit passes only the app key and channel, while init
 * passes them again with device type 1 and the push secret, then registers for push. The Xiaomi
 * offline channel is registered only after push registration succeeds; a failure is just logged.
 */
package com.dradefen.piano.pianopractice.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import org.android.agoo.xiaomi.MiPushRegistar;

public class UmengManager {

    private static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * The same channel name is used by both preInit and init.
     */
    private static final String UMENG_CHANNEL = "UMENG";
    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY= "YOUR_XIAOMI_APP_KEY";

    /**
     * 预初始化
     */
    public static void preInit(Context context) {
        UMConfigure.preInit(context, UMENG_APP_KEY, UMENG_CHANNEL);
    }

    /**
     * 初始化友盟并注册推送
     */
    public static void init(final Context context) {

        /**
         * 初始化common库
         * 参数1:上下文
         * 参数2:【友盟+】 AppKey
         * 参数3:【友盟+】 Channel
         * 参数4:设备类型，1 表示手机
         * 参数5:Push推送业务的secret
         */
        UMConfigure.init(context, UMENG_APP_KEY, UMENG_CHANNEL,
                1, UMENG_MESSAGE_SECRET);

        //注册推送
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Registration completes asynchronously; the callback runs later and uses the captured
        // final context.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("ssssss","注册成功 deviceToken:" + deviceToken);
                //集成小米离线通道
                MiPushRegistar.register(context, XIAOMI_APP_ID, XIAOMI_APP_KEY, false);
            }
            @Override
            public void onFailure(String code,String desc) {
                Log.e("ssssss","注册失败 code:" + code + ", desc:" + desc);
            }
        });

    }
}
