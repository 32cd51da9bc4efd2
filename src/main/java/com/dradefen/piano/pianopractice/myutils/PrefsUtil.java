/*
 * Reads and writes values in the private SharedPreferences file named "data". The plain methods
 * use the key as given. The User variants append AppConfig.userId to the key and delegate to them,
 * so each user's values sit under separate keys in the same file, chosen by whatever userId holds
 * at call time. Each write opens an editor and commits synchronously.
 */
package com.dradefen.piano.pianopractice.myutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dradefen.piano.pianopractice.config.AppConfig;

public class PrefsUtil {
    /*方法--------------------------------------------------------------------------------------------*/

    public static boolean getBoolean2(Context context, String key) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A missing key reads as false here, -1 for ints, 0 for longs and "" for strings, unless a
        // default is passed.
        return sh.getBoolean(key, false);
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sh.getBoolean(key, defaultValue);
    }

    public static boolean getUserBoolean(Context context, String key) {
        // With key "guide" and userId 7 the stored key is "guide7"; if userId changes between a
        // write and a read, the read misses and returns the default.
        return getBoolean2(context, key + AppConfig.userId);
    }

    public static boolean getUserBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean2(context, key + AppConfig.userId, defaultValue);
    }

    public static int getInt2(Context context, String key) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // A key written as another type makes getInt throw ClassCastException, so each key must be
        // read with the type it was stored with.
        return sh.getInt(key, -1);
    }

    public static int getInt2(Context context, String key, int defaultValue) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sh.getInt(key, defaultValue);
    }

    public static int getUserInt(Context context, String key) {
        return getInt2(context, key + AppConfig.userId);
    }

    public static int getUserInt(Context context, String key, int defuleValue) {
        return getInt2(context, key + AppConfig.userId, defuleValue);
    }

    public static long getLong2(Context context, String key) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // An absent long reads as 0, which cannot be told apart from a stored 0.
        return sh.getLong(key, 0);
    }


    public static String getString2(Context context, String key) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        // An absent string reads as "", not null, unless a null default is passed to the overload
        // below.
        return sh.getString(key, "");
    }


    public static String getString2(Context context, String key, String defuleValue) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        return sh.getString(key, defuleValue);
    }

    public static String getUserString(Context context, String key) {
        return getString2(context, key + AppConfig.userId);
    }

    public static String getUserString(Context context, String key, String defuleValue) {
        return getString2(context, key + AppConfig.userId, defuleValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sh.edit();
        et.putBoolean(key, value);
        // commit writes to disk on the calling thread, and its boolean result is not checked here.
        et.commit();
    }

    public static void putUserBoolean(Context context, String key, boolean value) {
        putBoolean2(context, key + AppConfig.userId, value);
    }

    public static void putInt2(Context context, String key, int value) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sh.edit();
        et.putInt(key, value);
        et.commit();
    }

    public static void putUserInt(Context context, String key, int value) {
        // Uses the same userId suffix as getUserInt, so values written here are read back there
        // under the same key.
        putInt2(context, key + AppConfig.userId, value);
    }


    public static void putLong2(Context context, String key, long value) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sh.edit();
        et.putLong(key, value);
        et.commit();
    }


    public static void putString2(Context context, String key, String value) {
        SharedPreferences sh = context.getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sh.edit();
        et.putString(key, value);
        et.commit();
    }


    public static void putUserString(Context context, String key, String value) {
        // Storing null through putString removes the entry, after which reads return the default.
        putString2(context, key + AppConfig.userId, value);
    }
}
