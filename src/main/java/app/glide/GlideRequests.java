/*
 * Glide request manager subclass that keeps request builders and options in the app's GlideRequest
 * and GlideOptions types. as(Class) creates each builder directly as a GlideRequest. The inherited
 * asBitmap, asDrawable, load and download paths are relied on to build through it, which is what
 * lets each override cast the base result down to GlideRequest. Options given to setRequestOptions
 * are converted to GlideOptions before they are stored. The chaining methods narrow their return
 * to GlideRequests so call chains keep the subclass API.
 */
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

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link GlideRequest}s and wraps plain options in
 * {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {

    /**
     * Passes the Glide instance, lifecycle, tree node and context unchanged to RequestManager,
     * which keeps them for the requests built here.
     */
    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode requestManagerTreeNode,
            @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions options) {
        // A GlideOptions passes through as it is; any other RequestOptions is copied onto a fresh
        // GlideOptions through apply, so the stored options are always of that type.
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> onRequestListener) {
        // The cast only narrows the inherited chaining return type, so callers can keep using
        // GlideRequests methods.
        return (GlideRequests) super.addDefaultRequestListener(onRequestListener);
    }

    /**
     * Synchronized on this manager, like setDefaultRequestOptions below, so the two default-option
     * updates cannot interleave.
     */
    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // Builds the GlideRequest from this manager's Glide instance and context, with this
        // manager as owner; the casts in the methods below depend on this.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        // Relies on the base asBitmap building through the as(Class) override above; if it did
        // not, the cast would throw.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // Same as(Class) route as downloadOnly, so the File request comes back as a GlideRequest.
        return (GlideRequest<File>) super.download(model);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload delegates to the base class, which starts from a Drawable builder, so
        // every model type yields a GlideRequest<Drawable>.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Deprecated
    @androidx.annotation.CheckResult
    @Override
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        // Encoded image bytes take the same Drawable path as the other models.
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions options) {
        // Replaces the default options outright, while applyDefaultRequestOptions above merges new
        // options into the existing defaults.
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }
}
