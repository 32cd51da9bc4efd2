package com.dradefen.piano.pianopractice.widget.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A multi-line EditText that keeps the touch to itself while its text can scroll, so a scrolling
 * parent does not take the gesture.
 */
public class ScrollViewEditText extends EditText {

    public ScrollViewEditText(Context context) {
        super(context);
    }

    public ScrollViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        int action = event.getActionMasked();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(canScroll
                    && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
