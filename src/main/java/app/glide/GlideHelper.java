/*
 * Static pass-through to Glide's entry points. Each method forwards its arguments to the matching
 * Glide static call and returns that result. The with* methods cast the returned request manager
 * to GlideRequests, which succeeds only when Glide is configured to create GlideRequests
 * instances. The init, tearDown and hardware-bitmap calls act on Glide's single shared instance,
 * not on any state held here.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

/**
 * @see Glide
 */
public final class GlideHelper {

    /**
     * Private so the helper cannot be instantiated; every use goes through the static methods.
     */
    private GlideHelper() {
    }

    /**
     * @see Glide#tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Discards the shared Glide instance, so the next getGlide or with* call builds a fresh
        // one.
        Glide.tearDown();
    }

    /**
     * @see Glide#get(Context)
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * 获取缓存目录，失败返回null
     * @see Glide#getPhotoCacheDir(Context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * @see Glide#getPhotoCacheDir(Context, String)
     */
    @Nullable
    public static File getDiskCacheDir(@NonNull Context context, @NonNull String cacheName) {
        // Resolves the named subdirectory through Glide's photo cache lookup, so a null result
        // means that directory could not be obtained.
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the shared instance from the given builder in place of the default configuration.
        Glide.init(context, builder);
    }

    /**
     * @see Glide#init(Glide)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void installGlide(Glide glide) {
        Glide.init(glide);
    }

    /**
     * @see Glide#enableHardwareBitmaps()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    /**
     * @see Glide#with(Activity)
     */
    @Deprecated
    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        // If Glide hands back a request manager of another type, this cast throws
        // ClassCastException; the same holds for every with* method below.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * @see Glide#with(Fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    /**
     * @see Glide#with(View)
     */
    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    /**
     * @see Glide#with(androidx.fragment.app.Fragment)
     */
    @NonNull
    public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * @see Glide#with(FragmentActivity)
     */
    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
