package graphics.compat;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Static helpers that pick the {@link Canvas} saveLayerAlpha overload matching the platform version.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    /**
     * Only static helpers, so it cannot be instantiated.
     */
    private CanvasCompat() {
    }


    /**
     * Above {@link Build.VERSION_CODES#LOLLIPOP lollipop} returns
     * {@link Canvas#saveLayerAlpha(float, float, float, float, int)}, otherwise returns
     * {@link Canvas#saveLayerAlpha(float, float, float, float, int, int)} with {@link Canvas#ALL_SAVE_FLAG}.
     */
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        // The check is strictly greater than LOLLIPOP, so API 21 itself still takes the flag
        // overload. Passing ALL_SAVE_FLAG there saves the full canvas state. The result is the
        // save count to hand to restoreToCount.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ?
                canvas.saveLayerAlpha(left, top, right, bottom, alpha) :
                canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }

    /**
     * Above {@link Build.VERSION_CODES#LOLLIPOP lollipop} returns
     * {@link Canvas#saveLayerAlpha(RectF, int)}, otherwise returns
     * {@link Canvas#saveLayerAlpha(RectF, int, int)} with {@link Canvas#ALL_SAVE_FLAG}.
     */
    public static int saveLayerAlpha(@NonNull Canvas canvas, @Nullable RectF bounds, int alpha) {
        // Same version split as the float overload. bounds is passed through unchanged on both
        // paths, including null.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ?
                canvas.saveLayerAlpha(bounds, alpha) :
                canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);
    }

}
