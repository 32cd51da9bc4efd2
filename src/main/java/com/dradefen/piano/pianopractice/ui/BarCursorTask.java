/*
 * Handles one bar-start event on the main thread. In fast-cursor mode it jumps the line cursor to
 * the bar. On a backward jump it clears colouring from that bar to the end of the score.
 */
package com.dradefen.piano.pianopractice.ui;

import uk.co.dolphin_com.seescoreandroid.SeeScoreView;

/**
 * 小节游标任务：移动光标并在必要时清除旧段落渲染。
 */
class BarCursorTask implements Runnable {

  private final int barIndex;

  private final boolean slowCursor;

  final BarStartHandler handler;


  BarCursorTask(BarStartHandler barStartHandler, boolean slowCursor, int barIndex) {
    this.handler = barStartHandler;
    this.slowCursor = slowCursor;
    this.barIndex = barIndex;
  }

  @Override
  public void run() {
    if (!slowCursor) {
      // 快速光标模式：直接把光标设置到 barIndex 小节
      handler.activity.scoreView.setCursorAtBar(barIndex, SeeScoreView.CursorType.line, 0);
    }
    if (barIndex < handler.lastBarIndex) {
      // 回到更早的小节时，清除该小节及之后的着色
      handler.activity.scoreView.clearColouringForBarRange(barIndex,
          handler.activity.score.numBars() - barIndex);
    }
    // Saved so the next task can detect a jump back.
    handler.lastBarIndex = barIndex;
  }
}
