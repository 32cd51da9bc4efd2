/*
 * Link touch handling that highlights a ClickableSpan on press and fires it on release only if the
 * press was short. ACTION_DOWN and ACTION_UP are mapped to a text offset. A hit on down selects
 * the span's range and records lastDownTime, and a hit on up is compared against that time. Misses
 * and all other actions fall through to LinkMovementMethod.
 */
package com.dradefen.piano.pianopractice.widget.comment;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 按下时选中 ClickableSpan，只有在 CLICK_TIMEOUT 内抬起才触发点击
 */
public class ClickSpanMovementMethod extends LinkMovementMethod {

    private static ClickSpanMovementMethod instance;
    private final static long CLICK_TIMEOUT = 500L;
    /**
     * Shared by every widget that uses the singleton, because getInstance always returns the same
     * object.
     */
    private long lastDownTime;


    public static ClickSpanMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickSpanMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts view coordinates to layout coordinates. For example, x = 50 with 10 px of
            // left padding and scrollX 0 gives 40.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A hit on up that arrives 500 ms or more after the down is still consumed,
                    // but it calls no onClick.
                    if (System.currentTimeMillis() - lastDownTime < CLICK_TIMEOUT) {
                        spans[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd(spans[0]));
                    lastDownTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
