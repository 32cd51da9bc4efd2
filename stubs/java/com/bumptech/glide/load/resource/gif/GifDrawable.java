// Stands in for Glide's com.bumptech.glide.load.resource.gif.GifDrawable: here it shows the GIF's first frame.
package com.bumptech.glide.load.resource.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, Bitmap firstFrame) {
        super(res, firstFrame);
    }
}
