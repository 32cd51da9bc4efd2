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
 *
 * <p>Serves the practice screen (BarCursorTask) and the staff screen (BarCursorRunnable); exactly
 * one of the two activity fields is set.</p>
 */
class BarStartHandler implements Dispatcher.EventHandler {

  private final Player player;

  final PracticeActivity activity;

  final StaffActivity staffActivity;

  BarStartHandler(PracticeActivity activity, Player playerInstance) {
    this(activity, null, playerInstance);
  }

  BarStartHandler(StaffActivity staffActivity, Player playerInstance) {
    this(null, staffActivity, playerInstance);
  }

  private BarStartHandler(PracticeActivity activity, StaffActivity staffActivity, Player playerInstance) {
    this.activity = activity;
    this.staffActivity = staffActivity;
    this.player = playerInstance;
    // 上一次处理的小节索引，用于决定是否需要清除旧渲染
    this.lastBarIndex = -1;
  }

  /**
   * Read and written only by the cursor task on the main thread. -1 means no bar has been handled
   * yet, so the first bar is never treated as a jump back.
   */
  int lastBarIndex;

  @Override
  public void event(int barIndex,
      boolean endOfSystem) {
    // The work is posted to the main looper because it touches the score view.
    // needsFastCursor is sampled when the event fires, not when the task runs.
    boolean slowCursor = !player.needsFastCursor();
    new Handler(
        Looper.getMainLooper()).post(activity != null
        ? new BarCursorTask(this, slowCursor, barIndex)
        : new BarCursorRunnable(this, slowCursor, barIndex));
  }

}
