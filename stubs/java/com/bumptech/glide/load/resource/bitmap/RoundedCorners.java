// Stands in for Glide's com.bumptech.glide.load.resource.bitmap.RoundedCorners: rounds the bitmap's corners.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class RoundedCorners extends BitmapTransformation {
    private final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        this.roundingRadius = roundingRadius;
    }

    /** Draws src through a shader into a rounded rectangle; radius -1 makes a circle of the smaller side. */
    static Bitmap round(Bitmap src, float radius) {
        int w = src.getWidth(), h = src.getHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius < 0 ? Math.min(w, h) / 2f : radius;
        new Canvas(out).drawRoundRect(0, 0, w, h, r, r, paint);
        return out;
    }

    @Override
    public Bitmap transform(Bitmap src, int outWidth, int outHeight) {
        return round(src, roundingRadius);
    }

    @Override
    public String toString() {
        return "RoundedCorners" + roundingRadius;
    }
}
