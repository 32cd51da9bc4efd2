package com.dradefen.piano.pianopractice.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Tells the soft keyboard's state from this layout's height: the first layout sets the full
 * height; a shorter one means the keyboard came up, and the full height again that it went away.
 */
public class KeyboardLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    /** Whether the keyboard came up since the last reset; only then is its going away told. */
    public boolean active;

    private boolean mHasInit;
    private boolean mHasKeybord;
    private int mHeight;
    private OnKbdStateListener listener;

    public interface OnKbdStateListener {
        void onKbdStateChanged(int state);
    }

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(OnKbdStateListener listener) {
        this.listener = listener;
    }

    public void setmHasInit(boolean hasInit) {
        mHasInit = hasInit;
    }

    public void setmHasKeybord(boolean hasKeyboard) {
        mHasKeybord = hasKeyboard;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = b - t;
        if (!mHasInit) {
            mHasInit = true;
            mHeight = height;
            notifyState(KEYBOARD_STATE_INIT);
        } else if (height < mHeight) {
            mHasKeybord = true;
            active = true;
            notifyState(KEYBOARD_STATE_SHOW);
        } else if (mHasKeybord && height >= mHeight) {
            mHasKeybord = false;
            if (active) {
                notifyState(KEYBOARD_STATE_HIDE);
            }
        }
        mHeight = Math.max(mHeight, height);
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onKbdStateChanged(state);
        }
    }
}
