package com.dradefen.piano.pianopractice;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type app.glide.GlideRequests keeps as its default options.
 */
public class GlideOptions extends RequestOptions {
}
