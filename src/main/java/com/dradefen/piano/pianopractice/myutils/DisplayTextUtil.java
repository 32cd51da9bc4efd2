/*
 * Prepares strings for display: the two highlight methods copy text into a SpannableStringBuilder
 * and color matched substrings with color resources read through the context field, which must be
 * set before either is called. The static helpers build count labels from string resources, check
 * phone numbers, resolve relative URLs and format millisecond times.
 */
package com.dradefen.piano.pianopractice.myutils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.app.MyApplication;
import com.dradefen.piano.pianopractice.net.ApiUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class DisplayTextUtil {
    public Context context;
    /**
     * Each highlight call replaces this with a new builder and returns it.
     */
    private SpannableStringBuilder spannable;

    public SpannableStringBuilder highlightText(String fullText, String searchText, int colorId) {

        // 当search 或者fulltext为空时 返回空值
        if (!TextUtils.isEmpty(fullText) && !TextUtils.isEmpty(searchText)) {
            // 确保搜索文本存在于完整文本中
            if (fullText.contains(searchText)) {
                // Only the first occurrence is colored: for "do re do" and "do", the span runs
                // from 0 to 2.
                int start = fullText.indexOf(searchText);
                int end = start + searchText.length();
                spannable = new SpannableStringBuilder(fullText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(colorId));
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return spannable;
            }
        }
        // Null, not the plain text, comes back when either string is empty or has no match.
        return null;
    }

    public SpannableStringBuilder highlightKeywords(String fullText, HashMap keyMap) {
        if (TextUtils.isEmpty(fullText)) {
            return null;
        }
        spannable = new SpannableStringBuilder(fullText);
        for (Object key : keyMap.keySet()) {
            // Keys must be Strings and values Integer color resource ids, or the casts throw; each
            // keyword colors only its first occurrence, and keywords not found are skipped.
            String keyword = (String) key;
            if (!TextUtils.isEmpty(keyword) && fullText.contains(keyword)) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor((Integer) keyMap.get(keyword)));
                int start = fullText.indexOf(key.toString());
                int end = start + key.toString().length();
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static String formatFansCount(int count) {
        StringBuilder builder = new StringBuilder();
        // Above 10000 the count is shown in ten-thousands with one truncated decimal: 12345 gives
        // "1.2", 20500 gives "2", and exactly 10000 takes the else branch and prints "10000".
        if (count > 10000) {
            builder.append(count / 10000);
            int fraction = count / 1000;
            int unit = fraction % 10;
            if (unit > 0) {
                builder.append(".").append(unit);
            }
            builder.append(MyApplication.getInstance().getString(R.string.wan));
        } else {
            builder.append(count);
        }
        builder.append(MyApplication.getInstance().getString(R.string.fans));
        return builder.toString();
    }

    public static String formatPlayTimes(int count) {
        StringBuilder builder = new StringBuilder();
        if (count > 10000) {
            builder.append(count / 10000);
            int fraction = count / 1000;
            int unit = fraction % 10;
            if (unit > 0) {
                builder.append(".").append(unit);
            }
            builder.append(MyApplication.getInstance().getString(R.string.wan));
        } else {
            builder.append(count);
        }
        builder.append(MyApplication.getInstance().getString(R.string.play_times_format));
        return builder.toString();
    }


    public static boolean isPhoneNumber(String phone) {
        // Matches exactly 11 digits: a 1, then a digit from 3 to 9, then nine more; phone must not
        // be null.
        String regex = "^1[3456789]\\d{9}$";
        return phone.matches(regex);
    }

    /**
     * 将相对路径转换为绝对路径
     */
    public static String toAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Anything not starting with "http", which also covers https, is appended to backupBaseUrl
        // as is, with no separator added.
        if (!url.startsWith("http")) {
            return ApiUrls.backupBaseUrl + url;
        }
        return url;
    }

    public static String formatDuration(long duration) {
        // The value is read as a Date in the default time zone, so with a whole-hour offset 125000
        // gives "02:05" and hours are dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(duration));
    }

    public static String formatDateTime(long duration) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return sdf.format(new Date(duration));
    }

    public static String formatMonthDay(long duration) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");

        return sdf.format(new Date(duration));
    }
}
