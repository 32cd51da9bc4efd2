/*
 * A WebView that scrolls itself horizontally at constant speed with a linear-interpolated
 * Scroller. startScroll arms the Scroller, but computeScroll moves the view only while autoScroll
 * is true, so setAutoScroll(true) is needed for any motion. When the Scroller finishes,
 * computeScroll reports onScrollFinished to the listener.
 */
package com.dradefen.piano.pianopractice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SvgWebView extends WebView {
    private Scroller scroller;
    private boolean autoScroll = false;
    private int scrollStartX;
    private int currentX;
    private int duration;
    private SvgScrollListener listener;

    public SvgWebView(@NonNull Context context) {
        super(context);
        initScroller(context);
    }

    public SvgWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public SvgWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    public SvgWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initScroller(context);
    }

    //初始化滚动器
    private void initScroller(Context context) {
        //线性插值器
        LinearInterpolator interpolator = new LinearInterpolator();
        scroller = new Scroller(context, interpolator);
    }

    //停止滚动
    public void stopScroll() {
        scroller.forceFinished(true);
    }


    //开始滚动
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        this.duration = duration;
        // Only the x part is applied in computeScroll; the y values have no effect there.
        scroller.startScroll(startX, startY, dx, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (autoScroll) { //在autoScroll状态
            if (scroller.computeScrollOffset()) {
                //滚动到当前位置
                currentX = scroller.getCurrX();
                scrollTo(currentX, 0);
                // Another frame is requested only if the WebView accepted the position; if
                // scrollTo was clamped, the animation loop stops.
                if (scroller.getCurrX() == getScrollX()) {
                    postInvalidate();
                }
            } else {
                // Called on each computeScroll pass after the Scroller has finished while
                // autoScroll stays true, so it can arrive more than once.
                if (null != listener) {
                    listener.onScrollFinished();
                }
            }
        }
    }

    public int getCurrX() {
        return currentX;
    }

    public int getTimePassed() {
        // Returns duration minus elapsed time, the milliseconds left: a 5000 ms duration after
        // 1200 ms gives 3800, and the value goes negative once time runs out.
        return duration - scroller.timePassed();
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public interface SvgScrollListener {
        void onScroll(int left, int top);
        void onScrollFinished();
    }

    public void setListener(SvgScrollListener listener) {
        this.listener = listener;
    }

}
