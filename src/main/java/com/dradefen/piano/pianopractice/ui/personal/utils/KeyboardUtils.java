/*
 * Static helpers for the soft keyboard: they hide it for the focused window, report when it opens
 * or closes, and show it for an EditText after a delay. The visibility listener compares the root
 * view's height with the window's visible frame on every global layout and calls back only when
 * the guessed state changes.
 */
package com.dradefen.piano.pianopractice.ui.personal.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtils {

    // 监听软键盘显示和隐藏的接口
    public interface OnKeyboardVisibilityListener {
        /**
         * Called with true when the keyboard is judged open and false when closed, never twice in
         * a row with the same value for one registration.
         */
        void onVisibilityChanged(boolean visible);
    }

    public static void hideKeyboard(Activity activity) {
        // Compares the whole softInputMode value, so any window whose mode is not exactly
        // SOFT_INPUT_STATE_HIDDEN goes on to the hide step.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = activity.getWindow().peekDecorView();
                if (view != null && inputMethodManager != null) {
                    // The decor view's token names the window; HIDE_NOT_ALWAYS leaves a keyboard
                    // shown with SHOW_FORCED in place.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    public static void addKeyboardListener(Activity activity, final OnKeyboardVisibilityListener listener) {
        // Takes the first child of the content frame, so it must be called after setContentView,
        // or getChildAt returns null.
        final View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Threshold in dp: 148 on API 21 and above, 100 below.
        final int keyboardThreshold =
                100 +
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean isKeyboardVisible = false;
            private final Rect visibleFrame = new Rect();
            private final int baseHeightDp = 100;

            @Override
            public void onGlobalLayout() {
                // Converted to px on each pass; at density 3.0, 148 dp is 444 px.
                int thresholdPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        keyboardThreshold,
                        contentView.getResources().getDisplayMetrics()
                );

                contentView.getWindowVisibleDisplayFrame(visibleFrame);
                int screenHeight = contentView.getRootView().getHeight();
                // The gap counts everything outside the visible frame, system bars included, not
                // just the keyboard. Example: root 2400 px and frame 1500 px tall give 900, which
                // is at least 444, so the keyboard counts as visible.
                int keypadHeight = screenHeight - (visibleFrame.bottom - visibleFrame.top);
                boolean keyboardVisible = keypadHeight >= thresholdPx;

                // Starts false, so nothing is reported until the keyboard first shows; layouts
                // that leave the state unchanged return here.
                if (keyboardVisible == isKeyboardVisible) {
                    Log.i("Keyboard state", "Ignoring global layout change...");
                    return;
                }
                isKeyboardVisible = keyboardVisible;
                listener.onVisibilityChanged(keyboardVisible);
            }
        });
    }

    public static void showKeyboard(final EditText editText, final Activity activity) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // Focus is taken at once, but the keyboard is asked for 500 ms later, on the main thread.
        // The cursor then moves to the end of the text.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(() -> {
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(editText, 0);
                    }
                    editText.setSelection(editText.getText().length());
                });
            }
        }, 500);
    }
}
