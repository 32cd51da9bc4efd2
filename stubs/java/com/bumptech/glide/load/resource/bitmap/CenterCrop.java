// Stands in for Glide's com.bumptech.glide.load.resource.bitmap.CenterCrop: scales the bitmap to cover the target
// and crops the middle.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class CenterCrop extends BitmapTransformation {
    @Override
    public Bitmap transform(Bitmap src, int outWidth, int outHeight) {
        if (outWidth <= 0 || outHeight <= 0 || src.getWidth() == outWidth && src.getHeight() == outHeight) return src;
        float scale = Math.max(outWidth / (float) src.getWidth(), outHeight / (float) src.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((outWidth - src.getWidth() * scale) / 2f, (outHeight - src.getHeight() * scale) / 2f);
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(src, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
