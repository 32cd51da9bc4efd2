/*
 * Looping spinner that draws twelve capsule-shaped petals around the centre of its bounds, each
 * with a different opacity. A ValueAnimator drives rotation, and each update redraws the petals.
 * The petal path is cached and rebuilt only when the size changes.
 */
package app.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class PetalSpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotation = 0;

    public Path path = new Path();

    public PetalSpinnerDrawable() {
        // With no interpolator the value runs linearly through 3570 degrees in ten seconds, about
        // one turn per second, and repeats forever.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();

        int width = bounds.width();
        int height = bounds.height();
        // Petal thickness scales with width: 44 px gives 2, and it is never below 1.
        float lineWidth = Math.max(1, width / 22f);
        // Bounds of 0x0 match the zero defaults, so no path is built for an empty drawable.
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - lineWidth, height / 2f, lineWidth, Path.Direction.CW);
            path.addRect(width - lineWidth * 5f, height / 2f - lineWidth, width - lineWidth, height / 2f + lineWidth, Path.Direction.CW);
            path.addCircle(width - lineWidth * 5f, height / 2f, lineWidth, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        // Rotations add up at 30 degrees per petal, so twelve petals fill the circle; alpha starts
        // at 85 and rises with i.
        for (int i = 0; i < 12; ++i) {
            paint.setAlpha(17 * (i + 5));
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the value down, so 745 becomes 720 and the spinner jumps one
        // petal at a time.
        rotation = 30 * ((int) animation.getAnimatedValue() / 30);
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps the listener from being added twice, and stop removes it before
        // cancelling.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }


}
