// Stands in for Glide's com.bumptech.glide.GlideBuilder: builds the Glide singleton (no options are set by the app).
package com.bumptech.glide;

import android.content.Context;

public final class GlideBuilder {
    Glide build(Context context) {
        return new Glide(context);
    }
}
