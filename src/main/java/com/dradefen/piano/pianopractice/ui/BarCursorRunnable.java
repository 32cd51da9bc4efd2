/*
 * Applies one bar-start event to the score view: it sets a line cursor at the bar when moveCursor
 * is false, clears colouring after a backward jump, and then records the bar in the handler's
 * lastBarIndex.
 */
package com.dradefen.piano.pianopractice.ui;

import uk.co.dolphin_com.seescoreandroid.SeeScoreView;

class BarCursorRunnable implements Runnable {
    public final BarStartHandler handler;
    public final boolean moveCursor;
    public final int bar;

    public BarCursorRunnable(BarStartHandler handler, boolean moveCursor, int bar) {
        this.handler = handler;
        this.moveCursor = moveCursor;
        this.bar = bar;
    }

    @Override
    public void run() {
        if (!moveCursor) {
            StaffActivity.getScoreView(this.handler.staffActivity).setCursorAtBar(this.bar, SeeScoreView.CursorType.line, 0);
        }
        // A bar below the last one seen means playback jumped back. For example, with 20 bars and
        // bar 3, colouring is cleared for 17 bars from bar 3 on.
        if (this.bar < this.handler.lastBarIndex) {
            StaffActivity.getScoreView(this.handler.staffActivity).clearColouringForBarRange(this.bar, StaffActivity.getScore(this.handler.staffActivity).numBars() - this.bar);
        }
        this.handler.lastBarIndex = this.bar;
    }
}
