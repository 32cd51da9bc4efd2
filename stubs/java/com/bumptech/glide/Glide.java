// Stands in for Glide 4.x's com.bumptech.glide.Glide (the served jar links against androidx classes that are
// not served here): the singleton that owns the loader threads, the OkHttp client and the memory cache, and
// the with(..) entry points.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class Glide {
    private static final String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";
    private static volatile Glide glide;
    static volatile boolean hardwareBitmaps;

    final Context context;
    final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });
    final OkHttpClient client = new OkHttpClient();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * An eighth of the heap, capped at 64 MiB, counted in bitmap bytes; the library sizes its
     * cache from screen size and memory class instead.
     */
    final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 64L << 20)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The latest target of each view (main thread only): a result for an older one is dropped. */
    final Map<View, Object> targets = new WeakHashMap<>();

    Glide(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static Glide get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (Glide.class) {
            // Unlike the library, a different application context tears down the instance and
            // builds another.
            if (glide == null || glide.context != app) {
                tearDown();
                glide = new Glide(app);
            }
            return glide;
        }
    }

    public static File getPhotoCacheDir(Context context) {
        return getPhotoCacheDir(context, DEFAULT_DISK_CACHE_DIR);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    public static synchronized void init(Context context, GlideBuilder builder) {
        init(builder.build(context));
    }

    public static synchronized void init(Glide instance) {
        if (glide != instance) tearDown();
        glide = instance;
    }

    public static synchronized void tearDown() {
        if (glide != null) {
            glide.executor.shutdownNow();
            glide.memoryCache.evictAll();
            glide = null;
        }
    }

    /** Decodes into hardware bitmaps where no transformation has to draw on them. */
    public static void enableHardwareBitmaps() {
        hardwareBitmaps = true;
    }

    public static RequestManager with(Context context) {
        // Unlike the library, each call gets a new RequestManager with an empty Lifecycle, so
        // loads do not follow the activity or fragment.
        return new RequestManager(get(context), new Lifecycle() {
        }, new RequestManagerTreeNode() {
        }, context);
    }

    public static RequestManager with(Activity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(FragmentActivity activity) {
        return with((Context) activity);
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.requireContext());
    }

    @Deprecated
    public static RequestManager with(android.app.Fragment fragment) {
        return with(fragment.getActivity());
    }

    public static RequestManager with(View view) {
        return with(view.getContext());
    }
}
