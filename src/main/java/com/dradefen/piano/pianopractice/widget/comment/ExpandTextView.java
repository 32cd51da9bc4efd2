/*
 * Folds long text: setOriginalText stores the text and calls applyText, which measures it with a
 * StaticLayout at the width given through initWidth. Text within maxLines is set as it is; longer
 * text is shown cut, with an ellipsis and a tappable open suffix, or, once expanded, in full with
 * a close suffix. The suffix spans call toggle, which flips expanded, rebuilds the text and, if
 * enabled, animates the height. initWidth must be called before setOriginalText, or the text is
 * never folded.
 */
package com.dradefen.piano.pianopractice.widget.comment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text shown in at most maxLines lines with a "展开" link at the end; the link shows the whole text
 * followed by a "收起" link, which folds it again.
 */
public class ExpandTextView extends TextView {

    private static final String ELLIPSIS = "…";
    private static final String OPEN_SUFFIX = " 展开";
    private static final String CLOSE_SUFFIX = " 收起";

    private CharSequence originalText = "";
    private int maxLines = Integer.MAX_VALUE;
    private int initWidth;
    private boolean hasAnimation;
    private boolean expanded;
    private int openSuffixColor = Color.BLUE;
    private int closeSuffixColor = Color.BLUE;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The width in pixels the text is laid out in, padding included. */
    public void initWidth(int width) {
        initWidth = width;
    }

    /**
     * Only stores the fold line count and does not call super, so TextView's own line limit stays
     * as it was.
     */
    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setOpenSuffixColor(int color) {
        openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        closeSuffixColor = color;
    }

    public void setOriginalText(CharSequence text) {
        originalText = text == null ? "" : text;
        expanded = false;
        // Clickable spans get taps only through a movement method; one already set is kept.
        if (getMovementMethod() == null) {
            setMovementMethod(ClickSpanMovementMethod.getInstance());
        }
        applyText();
    }

    /**
     * Uses the view's paint, spacing and padding flag, so the line counts match what the TextView
     * draws.
     */
    private Layout layoutOf(CharSequence text, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding()).build();
    }

    private void applyText() {
        // The content width; if initWidth was never set it is negative and the text is shown
        // unfolded.
        int width = initWidth - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || layoutOf(originalText, width).getLineCount() <= maxLines) {
            setText(originalText);
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (expanded) {
            text.append(originalText);
            appendSuffix(text, CLOSE_SUFFIX, closeSuffixColor);
        } else {
            // Cut the text back until it and the suffix fit in maxLines lines.
            int end = layoutOf(originalText, width).getLineEnd(maxLines - 1);
            String suffix = ELLIPSIS + OPEN_SUFFIX;
            while (end > 0 && layoutOf(originalText.subSequence(0, end) + suffix, width).getLineCount() > maxLines) {
                end--;
            }
            text.append(originalText.subSequence(0, end)).append(ELLIPSIS);
            appendSuffix(text, OPEN_SUFFIX, openSuffixColor);
        }
        setText(text);
    }

    private void appendSuffix(SpannableStringBuilder text, String suffix, final int color) {
        int start = text.length();
        text.append(suffix);
        // The span covers the suffix alone, so only it reacts to taps; updateDrawState gives it
        // the color and removes a link's usual underline.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        // The height before the text changes is where the animation starts.
        int startHeight = getHeight();
        expanded = !expanded;
        applyText();
        // No animation when it is turned off, before the first layout (height 0), or without
        // layout params to change.
        if (!hasAnimation || startHeight == 0 || getLayoutParams() == null) {
            return;
        }
        // Fixing the current width and leaving the height unlimited gives the new text's natural
        // height, where the animation ends.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, getMeasuredHeight());
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            // Each frame pins the height to the animated value, for example from 120 to 300 pixels
            // over 200 ms.
            getLayoutParams().height = (int) animation.getAnimatedValue();
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Returning to wrap content lets later text changes size the view by themselves
                // again.
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }
        });
        animator.start();
    }
}
