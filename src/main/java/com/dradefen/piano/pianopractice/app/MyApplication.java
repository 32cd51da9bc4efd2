package com.dradefen.piano.pianopractice.app;

import android.app.Application;
import android.content.Context;

import com.example.cameralibrary.util.MediaFileUtil;

/**
 * The application: keeps the process-wide instance that code without a Context reaches.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // MediaFileUtil.createFile needs a context before the camera screens record.
        MediaFileUtil.getInstance().setContext(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
