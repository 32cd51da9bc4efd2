/*
 * A ScrollView whose own touch handler consumes every event it receives without scrolling, because
 * ScrollView's drag handling in the super call is never reached.
 */
package com.dradefen.piano.pianopractice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class WebViewScrollView extends ScrollView {
    public WebViewScrollView(Context context) {
        super(context);
    }

    public WebViewScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WebViewScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
