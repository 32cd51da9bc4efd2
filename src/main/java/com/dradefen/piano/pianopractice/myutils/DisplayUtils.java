package com.dradefen.piano.pianopractice.myutils;

import android.content.Context;
import android.util.TypedValue;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.dradefen.piano.pianopractice.R;

/**
 * Glide options for the shop's product images.
 */
public class DisplayUtils {
    private static final int CORNER_RADIUS_DP = 8;

    /** The default picture while loading and on failure. */
    public static RequestOptions placeholderOptions() {
        return new RequestOptions().placeholder(R.mipmap.icon_my_head).error(R.mipmap.icon_my_head);
    }

    /** Fills the view's size, cropping what sticks out. */
    public static RequestOptions defaultOptionsWithSize(int placeholderRes, int errorRes) {
        return new RequestOptions().placeholder(placeholderRes).error(errorRes).centerCrop();
    }

    /** Fills the view's size, with rounded corners. */
    public static RequestOptions roundedCornerSizeOptions(Context context, int placeholderRes, int errorRes) {
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                context.getResources().getDisplayMetrics());
        return defaultOptionsWithSize(placeholderRes, errorRes)
                .transform(new CenterCrop(), new RoundedCorners(radius));
    }
}
