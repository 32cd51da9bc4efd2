/*
 * A ScrollView that can cap its own height and decides on each touch event whether its parent may
 * intercept. It keeps the gesture while it can still scroll and hands it back at the bottom edge
 * when the finger moves up. At the top it hands the gesture back after five move events there.
 * onMeasure tracks the tallest height measured before capping and derives maxScrollY from it, and
 * the touch logic compares that against getScrollY().
 */
package com.dradefen.piano.pianopractice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyScrollView(Context context) {
        super(context);
    }

    private float touchDownY;
    private int edgeTouchCount = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                edgeTouchCount = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // At the top, the parent is released only on the fifth move event of a gesture;
                // the count restarts on each down.
                if (getScrollY() == 0) {//到顶
                    ++edgeTouchCount;
                    if (edgeTouchCount == 5) //需要达到一定顶点接触次数
                        getParent().requestDisallowInterceptTouchEvent(false); //不阻止拦截，向上滑动时不阻止父布局
                } else if (getScrollY() < maxScrollY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (getScrollY() == maxScrollY && touchDownY < ev.getY()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private int maxScrollY;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int tHeight = getMeasuredHeight();
        int tWidth = getMeasuredWidth();

        // contentHeight only grows, holding the largest uncapped height measured so far.
        if (tHeight > contentHeight)
            contentHeight = tHeight;

        // Example: an uncapped height of 1200 with maxHeight 800 measures 800 and gives maxScrollY
        // 400.
        if (maxHeight > 0 && tHeight > maxHeight) {
            setMeasuredDimension(tWidth, maxHeight);
            tHeight = maxHeight;
        }

        if (getChildAt(0) != null)
            maxScrollY = contentHeight - tHeight;
    }

    private int contentHeight;

    private int maxHeight = -1;

    /**
     * Zero or less turns the cap off; the new value applies from the next measure pass.
     */
    public void setMaxHeight(int maxDuplicateHeight) {
        this.maxHeight = maxDuplicateHeight;
    }
}
