// Stands in for Glide's com.bumptech.glide.load.resource.bitmap.CircleCrop: crops the bitmap's middle square to a
// circle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

public class CircleCrop extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap src, int outWidth, int outHeight) {
        int side = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - side) / 2, (src.getHeight() - side) / 2, side, side);
        return RoundedCorners.round(square, -1);
    }
}
