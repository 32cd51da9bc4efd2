/*
 * A Drawable base that holds one shared anti-aliased Paint. Alpha and color filter changes go to
 * that Paint and then trigger a redraw, so subclasses only draw with paint.
 */
package app.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that paints with one anti-aliased Paint; subclasses only draw.
 */
public abstract class BasePaintDrawable extends Drawable {
    protected Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent no matter the current alpha or what a subclass draws.
        return PixelFormat.TRANSLUCENT;
    }
}
