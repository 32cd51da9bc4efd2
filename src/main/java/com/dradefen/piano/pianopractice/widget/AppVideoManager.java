/*
 * Keeps one video manager per string key in a static map, creating it on first lookup, and
 * forwards lifecycle actions to each manager's listener. Static helpers run pause, resume and
 * release over every registered key. Other helpers detect fullscreen playback by looking for the
 * fullscreen container view in the activity's content view. Playback for every manager goes
 * through the platform media player.
 */
package com.dradefen.piano.pianopractice.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dradefen.piano.pianopractice.R;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class AppVideoManager extends GSYVideoBaseManager {

    public static String TAG = "GSYVideoManager";

    /**
     * 全屏布局id
     */
    public final static int fullscreenContainerId = R.id.custom_full_id;

    /**
     * 小窗口布局id
     */
    public final static int smallContainerId = R.id.custom_small_id;

    /**
     * Shared by all static helpers; entries are added only by getInstanceByKey and removed by
     * removeByKey or releaseAll.
     */
    private static Map<String, AppVideoManager> instances = new HashMap<>();


    /**
     * Runs the base manager's setup so the instance is ready before it is stored in the map.
     */
    public AppVideoManager() {
        init();
    }

    /**
     * 是否处于全屏状态
     */
    public static boolean isFullscreen(Activity activity) {
        // Fullscreen is detected only by whether a view with fullscreenContainerId exists under
        // the activity's content view.
        ViewGroup vp = (CommonUtil.scanForActivity(activity)).findViewById(Window.ID_ANDROID_CONTENT);
        final GSYVideoPlayer gsyVideoPlayer = vp.findViewById(fullscreenContainerId);
        return gsyVideoPlayer != null;
    }

    /**
     * 处理返回按键
     */
    public static boolean handleBackPressed(Context context, String key) {
        View view = CommonUtil.scanForActivity(context)
                .findViewById(Window.ID_ANDROID_CONTENT);

        ViewGroup vp = (ViewGroup) view;
        // When the fullscreen view exists, the press is consumed (true) and the key's last
        // listener is told to leave fullscreen; otherwise false lets the caller handle back
        // normally. An unknown key gets a new manager registered here.
        if (vp.findViewById(fullscreenContainerId) != null) {
            //隐藏虚拟按键
            CommonUtil.hideNavKey(context);
            if (getInstanceByKey(key).lastListener() != null) {
                getInstanceByKey(key).lastListener().onBackFullscreen();
            }
            return true;
        }
        return false;
    }

    /**
     * 释放所有播放器
     */
    public static void releaseAll() {
        // releaseByKey only reads existing keys, so iterating entrySet while it runs does not
        // change the map; clear() afterwards drops every manager.
        if (instances.size() > 0) {
            for (Map.Entry<String, AppVideoManager> entry : instances.entrySet()) {
                releaseByKey(entry.getKey());
            }
        }
        instances.clear();
    }

    /**
     * Synchronized on the class so two callers cannot create separate managers for the same key. A
     * null or empty key throws IllegalStateException; any other missing key gets a new manager
     * that is stored and returned.
     */
    public static synchronized AppVideoManager getInstanceByKey(String key) {

        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("key not be empty");
        }

        AppVideoManager manager = instances.get(key);
        if (manager == null) {
            manager = new AppVideoManager();
            instances.put(key, manager);
        }
        return manager;
    }

    public static synchronized Map<String, AppVideoManager> getInstances() {
        return instances;
    }

    @Override
    public com.shuyu.gsyvideoplayer.player.IPlayerManager getPlayManager() {
        // Creates a new player manager on every call.
        return new SystemPlayerManager();
    }

    /**
     * Each manager is paused through its own map key, so a manager without a listener is skipped
     * silently.
     */
    public static void pauseAll() {
        if (instances.size() > 0) {
            for (Map.Entry<String, AppVideoManager> entry : instances.entrySet()) {
                entry.getValue().pauseByKey(entry.getKey());
            }
        }
    }

    public static void resumeAll() {
        if (instances.size() > 0) {
            for (Map.Entry<String, AppVideoManager> entry : instances.entrySet()) {
                entry.getValue().resumeByKey(entry.getKey());
            }
        }
    }

    /**
     * Same as resumeAll but passes isResume through to every listener.
     */
    public static void resumeAllWithFlag(boolean isResume) {
        if (instances.size() > 0) {
            for (Map.Entry<String, AppVideoManager> entry : instances.entrySet()) {
                entry.getValue().resumeByKeyWithFlag(entry.getKey(), isResume);
            }
        }
    }

    /**
     * Listener completion is signalled before the media player is released. The entry stays in the
     * map; removeByKey drops it.
     */
    public static void releaseByKey(String key) {
        if (getInstanceByKey(key).listener() != null) {
            getInstanceByKey(key).listener().onCompletion();
        }
        getInstanceByKey(key).releaseMediaPlayer();
    }

    /**
     * Only drops the map entry; the player is not released here.
     */
    public static void removeByKey(String key) {
        instances.remove(key);
    }

    /**
     * Looks up the manager stored under key instead of using this instance.
     */
    public void pauseByKey(String key) {
        if (getInstanceByKey(key).listener() != null) {
            getInstanceByKey(key).listener().onVideoPause();
        }
    }

    public void resumeByKey(String key) {
        if (getInstanceByKey(key).listener() != null) {
            getInstanceByKey(key).listener().onVideoResume();
        }
    }


    public void resumeByKeyWithFlag(String key, boolean isResume) {
        if (getInstanceByKey(key).listener() != null) {
            getInstanceByKey(key).listener().onVideoResume(isResume);
        }
    }
}
