// Stands in for Glide's com.bumptech.glide.request.RequestOptions: placeholder/error drawables, the video frame
// to take, and the bitmap transformations of a load.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestOptions {
    private int placeholderId;
    private int errorId;
    private long frameMicros = -1;
    private final List<BitmapTransformation> transformations = new ArrayList<>();

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        return new RequestOptions().transform(transformation);
    }

    public RequestOptions placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public RequestOptions error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    /** Takes the frame of a video at this time in microseconds. */
    public RequestOptions frame(long frameTimeMicros) {
        frameMicros = frameTimeMicros;
        return this;
    }

    public RequestOptions centerCrop() {
        return transform(new CenterCrop());
    }

    public RequestOptions circleCrop() {
        return transform(new CircleCrop());
    }

    /** Replaces the transformations set before, as each later one replaces the earlier in a load. */
    public RequestOptions transform(BitmapTransformation... transformations) {
        this.transformations.clear();
        this.transformations.addAll(Arrays.asList(transformations));
        return this;
    }

    /** Copies the options set in other over these. */
    public RequestOptions apply(RequestOptions other) {
        if (other.placeholderId != 0) placeholderId = other.placeholderId;
        if (other.errorId != 0) errorId = other.errorId;
        if (other.frameMicros >= 0) frameMicros = other.frameMicros;
        transformations.addAll(other.transformations);
        return this;
    }

    public final int getPlaceholderId() {
        return placeholderId;
    }

    public final int getErrorId() {
        return errorId;
    }

    public final long getFrameMicros() {
        return frameMicros;
    }

    public final List<BitmapTransformation> getTransformations() {
        return transformations;
    }

    @Override
    public String toString() {
        return frameMicros + "" + transformations;
    }
}
