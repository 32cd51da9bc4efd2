package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.dradefen.piano.pianopractice.GlideOptions;
import com.dradefen.piano.pianopractice.GlideRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import annotation.DrawableRes;
import annotation.NonNull;
import annotation.Nullable;
import annotation.RawRes;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link GlideRequest}s and wraps plain options in
 * {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    /**
     * Takes the same arguments as RequestManager, so Glide's request manager factory can build it
     * in place of the base class.
     */
    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode requestManagerTreeNode,
            @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void Z(@NonNull RequestOptions options) {
        // The value handed to the superclass is always a GlideOptions, so later requests get the
        // generated option type.
        if (options instanceof GlideOptions) {
            super.Z(options);
        } else {
            // A plain RequestOptions is copied onto a fresh GlideOptions rather than passed on as
            // it is, so its settings carry over and the type still matches.
            super.Z(new GlideOptions().apply(options));
        }
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> onRequestListener) {
        // The cast only narrows the return type for chaining, since the superclass returns this
        // same manager.
        return (GlideRequests) super.addDefaultRequestListener(onRequestListener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests u(@NonNull RequestOptions options) {
        return (GlideRequests) super.u(options);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Every typed request is created here, so the narrowing casts in the methods below rely on
        // the superclass building its requests through this method.
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Bitmap> w() {
        return (GlideRequest<Bitmap>) super.w();
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> x() {
        return (GlideRequest<Drawable>) super.x();
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<File> y() {
        return (GlideRequest<File>) super.y();
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<GifDrawable> z() {
        return (GlideRequest<GifDrawable>) super.z();
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<File> C(@Nullable Object model) {
        return (GlideRequest<File>) super.C(model);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<File> D() {
        return (GlideRequest<File>) super.D();
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // Accepts either a raw or a drawable resource id; null is allowed.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> l(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.l(model);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Deprecated
    @androidx.annotation.a_2
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @androidx.annotation.a_2
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        // The byte array is loaded as encoded image data into a Drawable request.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public synchronized GlideRequests X(@NonNull RequestOptions options) {
        return (GlideRequests) super.X(options);
    }
}
