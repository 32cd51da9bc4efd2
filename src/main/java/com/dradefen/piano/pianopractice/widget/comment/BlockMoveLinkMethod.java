/*
 * Touch handling for links in a TextView that swallows drag gestures: ACTION_MOVE events are
 * consumed unless the static allowMove flag is true, and every other event goes to
 * LinkMovementMethod. getInstance lazily creates one shared instance, and the static flag applies
 * to every widget that uses it.
 */
package com.dradefen.piano.pianopractice.widget.comment;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 除非 allowMove 为 true，否则拦截移动事件，防止文本在点击时被移动
 */
public class BlockMoveLinkMethod extends LinkMovementMethod {
    private static BlockMoveLinkMethod instance;
    private static Object noCopySpan = new NoCopySpan.Concrete();
    public static boolean allowMove = false;

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new BlockMoveLinkMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!allowMove) {
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
