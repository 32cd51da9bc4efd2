/*
 * A RequestBuilder subclass whose constructor passes the Glide instance, request manager, result
 * class and context straight to the builder. It adds no behaviour of its own.
 */
package com.dradefen.piano.pianopractice;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request type app.glide.GlideRequests hands out.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    public GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
