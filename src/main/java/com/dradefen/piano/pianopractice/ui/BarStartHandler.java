package com.dradefen.piano.pianopractice.ui;

import android.os.Handler;
import android.os.Looper;

import uk.co.dolphin_com.seescoreandroid.Dispatcher;
import uk.co.dolphin_com.seescoreandroid.Player;

/**
 * 小节开始事件处理器。
 *
 * <p>每个小节开始时调度任务到主线程，根据当前播放状态选择“瞬时/缓慢”移动光标，
 * 并在需要时清除旧段落渲染。</p>
 */
class BarStartHandler implements Dispatcher.EventHandler {

  private final Player player;

  final PracticeActivity activity;

  BarStartHandler(PracticeActivity activity, Player playerInstance) {
    this.activity = activity;
    this.player = playerInstance;
    // 上一次处理的小节索引，用于决定是否需要清除旧渲染
    this.lastBarIndex = -1;
  }

  /**
   * Read and written only by BarCursorTask on the main thread. -1 means no bar has been handled
   * yet.
   */
  int lastBarIndex;

  @Override
  public void event(int barIndex,
      boolean endOfSystem) {
    // The work is posted to the main looper because it touches the score view.
    boolean slowCursor = !player.needsFastCursor();
    new Handler(
        Looper.getMainLooper()).post(
        new BarCursorTask(this, slowCursor, barIndex));
  }

}
