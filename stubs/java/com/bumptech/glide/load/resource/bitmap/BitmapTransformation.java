// Stands in for Glide's com.bumptech.glide.load.resource.bitmap.BitmapTransformation: turns a decoded bitmap
// into the one shown in a target of the given size.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);

    /** Part of the memory-cache key. */
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
