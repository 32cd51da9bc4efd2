package com.dradefen.piano.pianopractice.ui;

import android.os.Handler;
import android.os.Looper;

import uk.co.dolphin_com.seescoreandroid.Dispatcher;
import uk.co.dolphin_com.seescoreandroid.Player;

/**
 * Hands bar-start events to the main thread. lastBar starts at -1, so the first bar is never
 * treated as a jump back.
 */
class BarStartHandler implements Dispatcher.EventHandler {
    public final StaffActivity activity;
    public final Player player;
    private int lastBar;

    public BarStartHandler(StaffActivity staffActivity, Player player) {
        this.activity = staffActivity;
        this.player = player;
        this.lastBar = -1;
    }

    public static int getLastBar(BarStartHandler barStartHandler) {
        return barStartHandler.lastBar;
    }

    public static int setLastBar(BarStartHandler barStartHandler, int bar) {
        barStartHandler.lastBar = bar;
        return bar;
    }

    @Override // uk.co.dolphin_com.seescoreandroid.Dispatcher.EventHandler
    public void event(int bar, boolean flag) {
        // needsFastCursor is sampled when the event fires, not when the runnable runs.
        new Handler(Looper.getMainLooper()).post(new BarCursorRunnable(this, !this.player.needsFastCursor(),  bar));
    }
}
