/*
 * Loads the MusicXML score for musicId into a SeeScore view, builds a Player for playback, and
 * runs a microphone-driven follow-along loop. Once play data exists, message 70 converts it into
 * cursor JSON, note groups and per-bar counts, starts recording and places the note cursor. A
 * recorded segment sends the note ids of the next three cursor positions for scoring. The result
 * event either holds the cursor, counting repeats and eventually showing a keyboard hint, or
 * advances it and colours the passed notes. Tapped bars define a loop passage that bounds the
 * cursor. requestStatus and requestSeq keep scoring requests from overlapping.
 */
package com.dradefen.piano.pianopractice.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.BarDrawItem;
import com.dradefen.piano.pianopractice.entity.Demonstration;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.logic.requestmodel.TimeNotesRequest;
import com.dradefen.piano.pianopractice.myutils.FileUtils;
import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.widget.PermissionDialog;
import com.dradefen.piano.pianopractice.widget.ListPopupWindow;
import com.example.cameralibrary.RecordListener2;
import com.example.cameralibrary.util.AudioRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;

import app.binding.PracticeBinding;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import uk.co.dolphin_com.seescoreandroid.CursorView;
import uk.co.dolphin_com.seescoreandroid.Dispatcher;
import uk.co.dolphin_com.seescoreandroid.LicenceKeyInstance;
import uk.co.dolphin_com.seescoreandroid.Player;
import uk.co.dolphin_com.seescoreandroid.ScoreViewOptions;
import uk.co.dolphin_com.seescoreandroid.SeeScoreView;
import uk.co.dolphin_com.sscore.Component;
import uk.co.dolphin_com.sscore.LayoutOptions;
import uk.co.dolphin_com.sscore.LoadOptions;
import uk.co.dolphin_com.sscore.RenderItem;
import uk.co.dolphin_com.sscore.SScore;
import uk.co.dolphin_com.sscore.ex.ScoreException;
import uk.co.dolphin_com.sscore.playdata.Note;
import uk.co.dolphin_com.sscore.playdata.PlayData;
import uk.co.dolphin_com.sscore.playdata.UserTempo;

/**
 * 练琴界面（SeeScore 渲染 + 跟练/录音）。
 *
 * <p>核心能力：加载 MusicXML 构建 SeeScore，实现跟练录音与打分、分谱渲染、段落循环练习以及时间-音符同步。</p>
 */
public class PracticeActivity extends BaseActivity implements
    ScoreViewOptions, RecordListener2 {

  /** 当前分谱模式。由 PopupWindow 选项控制。 */
  private int practiceMode;

  /**
   * Built by createPlayer when the score loads and again when repeat playback is toggled. It is
   * null before that or when construction throws, and togglePlayback treats null as "not ready".
   */
  private Player player;

  // 权限弹窗
  private PermissionDialog permissionDialog;

  // Data for the SeeScore score.
  private SScore originalScore;

  // 距上次请求录音分段的时长(ms)
  private long elapsedTime = 0;

  // Score used for playback
  SScore score;

  //段落循环操作状态类
  private BarDrawItem currentBarItem;

  // 当前练习模式
  private PracticeMode mode = PracticeMode.timeNotes;

  // 播放起始小节索引
  private int startBar = -1;
  // 播放结束小节索引
  private int endBar = -1;
  // 当前小节索引（用于循环控制/渲染同步）
  private int currentBar = 0;

  /**
   * One group of notes per cursor position, in playback order. It is indexed both by cursorIndex
   * and by prefix sums of barNoteCounts.
   */
  private List<List<Note>> noteGroups;

  /**
   * Number of note groups in each bar, in the order of barIndexes. Summing the first n entries
   * gives the group index where the (n+1)-th listed bar starts; for example, counts [4, 3, 5] put
   * the third bar's first group at 7.
   */
  private List<Integer> barNoteCounts;

  /**
   * Score bar indexes in the same order as barNoteCounts. indexOf maps a score bar index to its
   * position, and gives -1 for a bar that is not listed.
   */
  private List<Integer> barIndexes;

  /**
   * Passed to the play-data JSON conversion and to the test-result upload.
   */
  private String musicName;

  // Zoom factor for the SeeScore score.
  private float zoomFactor = 1.0f;

  /**
   * CLOSE means no passage is selected. IDLE waits for the start-bar tap, SET_START waits for the
   * end-bar tap, and READY has a loop passage. Cursor advancing and note collection only act in
   * READY or CLOSE.
   */
  private PracticeStatus status = PracticeStatus.STATUS_CLOSE;

  // 缩放比例
  private float layoutScale = 0.6f;

  // 是否启用第二谱表
  private boolean staffTwoEnabled = true;
  // 是否启用第一谱表
  private boolean staffOneEnabled = true;
  // 播放时第二谱表音符颜色
  private RenderItem.Colour highlightColour = new RenderItem.Colour(1.0f, 0.5f, 0.0f, 1.0f);
  // 播放时第一谱表音符颜色
  private RenderItem.Colour noteColour = new RenderItem.Colour(0.0f, 0.0f, 1.0f, 1.0f);
  // 浅灰色
  private RenderItem.Colour defaultColour = new RenderItem.Colour(0.85f, 0.85f, 0.85f, 1.0f);
  // 已弹奏音符颜色（金色）
  private RenderItem.Colour practiceColour = new RenderItem.Colour(1.0f, 0.85f, 0.0f, 1.0f);
  // 重置颜色（黑色）
  private RenderItem.Colour resetColour = new RenderItem.Colour(0.0f, 0.0f, 0.0f, 1.0f);

  // 连续未推进的打分次数
  private int repeatCount = 0;

  /**
   * After this many consecutive no-progress results the keyboard shows the right notes. On every
   * result beyond it, the wrong notes are shown as well.
   */
  private static int repeatLimit = 4;

  // 播放指针位置
  private int cursorIndex = -1;

  /**
   * Incremented for each scoring request and sent as its id; a response whose send id is above
   * this value is ignored. Resetting it to 0 on reset, skip or loop wrap therefore drops any
   * response still in flight.
   */
  private volatile int requestSeq = 0;

  // 打分状态：STATUS_GET_JSON=已拿到json，STATUS_GET_NOTES=已拿到弹错信息
  private RequestStatus requestStatus = RequestStatus.STATUS_IDLE;

  private ListPopupWindow popupWindow;
  private MediaPlayer mediaPlayer;
  /**
   * Cleared by a touch or by opening the popup. Message 80 sets it again a second later unless the
   * popup is showing, and only while it is true can message 1 hide the title and back button.
   */
  private volatile boolean controlsVisible = true;
  private PracticeBinding binding;
  CursorView cursorView;
  SeeScoreView scoreView;
  /**
   * Passed to the Player constructor, so toggling it requires building a new player.
   */
  private boolean repeatEnabled;

  /**
   * Read from the intent extras. It also keys the saved practice mode in preferences.
   */
  private String musicId;

  private boolean speakerEnabled = true;

  /**
   * The "cursor" array of the generated play-data JSON, one entry per cursor position and indexed
   * by cursorIndex. Each entry lists note ids with a classpart used to filter by staff.
   */
  private JSONArray timeNotesJson;

  /**
   * Limits the spoken hint on skipping a note to the first two taps.
   */
  private int clickCount = 0;

  /**
   * Uses the looper of the thread that constructs the activity, which is the main thread, so every
   * case may touch views.
   */
  private Handler uiHandler = new Handler(Looper.myLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // Posted a second after a scoring result or passage selection to hide the title and back
        // button.
        case 1:
          setControlsVisible(true);
          break;
        case 80:
          if (!popupWindow.isShowing()) {
            controlsVisible = true;
          }
          break;
        case 90: // HIDE_MODE_TOAST
          binding.modeToast.setVisibility(View.GONE);
          break;
        // Also posted by onResume, by the layout-completion handler and by the repeat toggle. It
        // rebuilds all cursor data, so it also resets the cursor to the start.
        case 70:
          try {
            // 确保 Player 和 PlayData 已就绪；未就绪时延迟重试
            if (player == null || player.getPlayData() == null) {
              // Polls every 100 ms until the player has built its play data.
              uiHandler.sendEmptyMessageDelayed(70, 100);
              break;
            } else {
              String playDataJson = LogicMusicConvert.getInstace()
                  .generateJsonFromPlayData(player.getPlayData(), musicName).toString();
              JSONObject vertical = new JSONObject(playDataJson).optJSONObject("vertical");
              // 光标时间信息
              timeNotesJson = vertical.optJSONArray("cursor");
              noteGroups = LogicMusicConvert.getInstace()
                  .generateNotesFromPlayData(player.getPlayData());
              barNoteCounts = LogicMusicConvert.getInstace()
                  .generateBarInfoFromPlayData(player.getPlayData());
              barIndexes = LogicMusicConvert.getInstace().getBarIndex();
              // 开始录音
              startRecording();
              // 将播放光标移到第一组音符位
              moveCursorToStart();
            }
          } catch (JSONException e) {
            // Malformed play-data JSON stops the app rather than leaving the cursor data half
            // built.
            throw new RuntimeException(e);
          }
          break;
        case 60:// 请求录音分段
          // onCollectStart measures its debounce from the time of this split request.
          touchStartTime = System.currentTimeMillis();
          AudioRecorder.getInstance().requestSplit();
          break;
      }
    }
  };

  /**
   * 显示提示信息，可选自动隐藏。
   */
  private void showMessage(String msg, boolean autoHide) {
    binding.modeToast.setText(msg);
    binding.modeToast.setVisibility(View.VISIBLE);
    if (autoHide) {
      // Message 90 hides the toast after two seconds. Callers remove a pending 90 first so an
      // older timer cannot cut a new toast short.
      uiHandler.sendEmptyMessageDelayed(90, 2000);
    }
  }

  private void startRecording() {
    // Starts the recorder only if it is not already running, but sets the segment threshold on
    // every call.
    if (!AudioRecorder.getInstance().isRecording()) {
      // 录音器单例，开始录音
      AudioRecorder.getInstance().start3(PracticeActivity.this,
          PracticeActivity.this);
    }
    // 设置录音自动分段的阈值
    AudioRecorder.getInstance().setThreshold(30);
  }

  //播放语音指导
  private void playSpeaker(String key) {
    if (!speakerEnabled) {
      return;
    }
    String assetPath = "speaker/" + key + ".mp3";
    try {
      AssetFileDescriptor afd = getAssets().openFd(assetPath);
      // Any previous clip is stopped and released first, so only one voice prompt plays at a time.
      if (mediaPlayer != null) {
        if (mediaPlayer.isPlaying()) {
          mediaPlayer.stop();
        }
        mediaPlayer.release();
      }
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
          afd.getLength());
      // Safe to close here because setDataSource has already taken the descriptor with its offset
      // and length.
      afd.close();
      mediaPlayer.prepare();
      mediaPlayer.start();
    } catch (IOException e) {
    }
  }

  /**
   * idle is used while a passage is being chosen; scoring results that arrive in this mode are
   * ignored. timeNotes starts audio collection for scoring.
   */
  public enum PracticeMode {
    idle,
    timeNotes
  }

  public enum PracticeStatus {
    STATUS_IDLE,
    STATUS_SET_START,
    STATUS_CLOSE,
    STATUS_READY
  }

  /**
   * IDLE means no request is pending. GET_JSON means a request was sent and its answer is awaited,
   * which blocks new requests. GET_NOTES means the answer has been consumed.
   */
  public enum RequestStatus {
    STATUS_IDLE,
    STATUS_GET_JSON,
    STATUS_GET_NOTES
  }

  public enum PlayAction {
    play,
    pause
  }

  private void updatePlayButton() {
    // 根据播放器状态切换播放按钮图标
    if (player != null && player.state() == Player.State.Started) {
      setPlayButtonIcon(PlayAction.pause);
    } else {
      setPlayButtonIcon(PlayAction.play);
    }
  }

  /**
   * The permission dialog is shown next to the system prompt and is dismissed in
   * onRequestPermissionsResult.
   */
  private void requestAudioPermission() {
    if (Build.VERSION.SDK_INT >= 23) {
      String[] permissions = {"android.permission.RECORD_AUDIO"};
      for (int i = 0; i < permissions.length; i++) {
        if (ContextCompat.checkSelfPermission(this, permissions[i])
            != PackageManager.PERMISSION_GRANTED) {
          ActivityCompat.requestPermissions(this, permissions, 200);
          permissionDialog = new PermissionDialog(this, getString(R.string.permission_audio_title),
              getString(R.string.permission_audio_text));
          permissionDialog.show();
        }
      }
    }
  }

  private void showLoopGraphics() {
    if (scoreView != null) {
      scoreView.displayLoopGraphics(currentBarItem);
    }
  }

  private void initPopupWindow() {
    // 从本地存储读取上次的练习模式，默认为2
    practiceMode = PrefsUtil.getUserInt(getApplicationContext(), AppConfig.KEY_PRACTICE_MODE + musicId, 2);
    // 初始化弹窗管理器，使用自定义布局
    popupWindow = new ListPopupWindow(this, R.layout.popwindows_layout, R.array.practice_mode);
    // 设置弹窗关闭监听
    popupWindow.setOnPopupActionListener(new ListPopupWindow.OnPopupActionListener() {
      @Override
      public void onDismiss() {
        uiHandler.sendEmptyMessage(80);
        // 恢复原始背景
        binding.container.setBackground(new ColorDrawable(Color.WHITE));
      }

      @Override
      public void onItemSelected(int position) {
        // Drops a pending toast-hide so the toast that applyScoreMode shows gets its full two
        // seconds.
        uiHandler.removeMessages(90);
        practiceMode = position;
        applyScoreMode(practiceMode);
      }
    });

    // 初始化当前所选分谱模式的渲染
    applyScoreMode(practiceMode);
  }

  /**
   * Puts the note cursor on the first group of the loop passage when status is READY, otherwise on
   * group 0. For mode 0 or 1 it then moves forward to the first group that holds a note on the
   * practised staff. Example: with counts [4, 3, 5] and a passage starting at the second listed
   * bar, i = 4.
   */
  private void moveCursorToStart() {
    if (noteGroups == null || noteGroups.size() == 0) {
      return;
    }
    // Returning to IDLE lets the next recorded segment send a fresh request.
    requestStatus = RequestStatus.STATUS_IDLE;
    int i = 0;
    if (status == PracticeStatus.STATUS_READY) {
      Log.i("ssssss", "setPracticeMode: " + 1);
      showLoopGraphics();
      if (currentBarItem != null) {
        // If the start bar is not in barIndexes, indexOf gives -1, the sum stays 0 and the cursor
        // goes to the first group.
        int barIndex = barIndexes.indexOf(currentBarItem.getStartBar().getBarIndex());
        for (int j = 0; j < barIndex; j++) {
          i += barNoteCounts.get(j);
        }
      }
    }
    scoreView.moveNoteCursor(noteGroups.get(i), 0);
    // cursorIndex always matches the group the cursor is on, including after the staff search
    // below.
    cursorIndex = i;
    // 将播放光标移到当前弹奏谱表的第一个音符
    for (int k = i; k < noteGroups.size(); k++) {
      List<Note> notes = noteGroups.get(k);
      for (Note note : notes) {
        // Mode 2 has no case, so the cursor stays on group i after the scan.
        switch (practiceMode) {
          case 0:
            if (note.staffindex == 0) {
              if (k > i) {
                scoreView.moveNoteCursor(notes, 0);
                cursorIndex += k - i;
              }
              return;
            }
            break;
          case 1:
            if (note.staffindex == 1) {
              if (k > i) {
                scoreView.moveNoteCursor(notes, 0);
                cursorIndex += k - i;
              }
              return;
            }
            break;
        }
      }
    }
  }


  /**
   * Set whenever a split request is issued; used by onCollectStart as the start of the debounce
   * window.
   */
  private long touchStartTime = 0;

  private final int debounceMs = 200;

  /**
   * Score bar index of the previous cursor target. highlightBars compares against it to detect a
   * jump back.
   */
  private int lastStartBar = 0;

  private void onBackClicked(View view) {
    finish();
  }

  private void onResetClicked(View view) {
    resetPractice();
  }

  private void onMultiViewClicked(View view) {
    Intent intent = new Intent(this, MultiViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("music_id", musicId);
    intent.putExtras(bundle);
    startActivity(intent);
    finish();
  }

  private void onPlayClicked(View view) {
    togglePlayback();
  }

  private void onVoiceTestClicked(View view) {
    Intent intent = new Intent(this, VoiceTestStartActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("musicId", musicId);
    intent.putExtras(bundle);
    startActivity(intent);
    finish();
  }

  /**
   * Only toggles spoken prompts; playSpeaker returns at once while they are off.
   */
  private void onToggleSpeaker(View view) {
    Drawable drawable;
    speakerEnabled = !speakerEnabled;
    if (speakerEnabled) {
      drawable = getDrawable(R.mipmap.icon_practice_top_close_tips);
      binding.btnRepeat.setText(R.string.ignoreRepeats);
    } else {
      drawable = getDrawable(R.mipmap.icon_open_tips);
      binding.btnRepeat.setText(R.string.repeats);
    }
    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
        drawable.getMinimumHeight());
    binding.btnCloseTips.setCompoundDrawables(null, drawable, null, null);
  }

  /**
   * Changing repeat playback alters the Player. The practice state is therefore reset, a new
   * player is built, and message 70 rebuilds cursor data from its play data.
   */
  private void onRepeatClicked(View view) {
    Drawable drawable;
    repeatEnabled = !repeatEnabled;
    if (repeatEnabled) {
      drawable = getDrawable(R.mipmap.icon_unrepeat);
      binding.btnRepeat.setText(R.string.ignoreRepeats);
    } else {
      drawable = getDrawable(R.mipmap.icon_practice_top_repeat);
      binding.btnRepeat.setText(R.string.repeats);
    }
    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
        drawable.getMinimumHeight());
    binding.btnRepeat.setCompoundDrawables(null, drawable, null, null);
    resetPractice();
    player = createPlayer();

    uiHandler.sendEmptyMessage(70);
  }

  /**
   * From CLOSE this starts passage selection. From any other status, including a set passage, it
   * cancels back to CLOSE.
   */
  private void onPracticeClicked(View view) {
    if (status == PracticeStatus.STATUS_CLOSE) {
      status = PracticeStatus.STATUS_IDLE;
    } else {
      status = PracticeStatus.STATUS_CLOSE;
    }
    updateStatusUi();
  }

  @Override
  public void onVolumeChanged(double level) {

  }

  /**
   * 打开分谱模式选择弹窗，并选中当前模式。
   */
  private void onPopupClicked(View view) {
    //暂时隐藏界面
    controlsVisible = false;
    // 更新弹窗选中状态并显示
    popupWindow.selectIndex(practiceMode);
    popupWindow.setVisibleItemCount(20);
    popupWindow.setAnchorView(binding.practiceModeLayout);
    // 改变弹窗背景
    binding.container.setBackground(
        new ColorDrawable(getColor(R.color.translucent_color)));
    binding.practiceModeLayout.setBackgroundResource(R.drawable.background_white);
  }

  /**
   * 打分完成后根据 nextStep 推进光标，并给越过的音符着色。
   */
  private void advanceCursor(int nextStep) {
    int cursorStartIndex = 0;
    boolean isLast = false;
    if (status == PracticeStatus.STATUS_READY) {
      // READY is only entered by the tap handler right after the end bar is stored, so
      // currentBarItem is set here.
      int barIndex = barIndexes.indexOf(currentBarItem.getEndBar().getBarIndex());
      for (int j = 0; j < barIndex + 1; j++) {
        cursorStartIndex += barNoteCounts.get(j);
      }
    } else if (status == PracticeStatus.STATUS_CLOSE) {

    } else {
      return;
    }
    requestStatus = RequestStatus.STATUS_IDLE;
    cursorIndex -= 3;
    cursorIndex += nextStep;
    int i = cursorIndex - 1;

    //越过循环段落末尾时回退，并标记回到段落开头
    if (status == PracticeStatus.STATUS_READY) {
      // Steps cursorIndex back one group at a time until i falls below cursorStartIndex, ending at
      // cursorStartIndex - 1. Example: counts [4, 3, 5] with the end bar second gives start 7;
      // cursorIndex 9 with nextStep 2 becomes 8, then the loop leaves i = 6 and cursorIndex = 6.
      while (i >= cursorStartIndex) {
        i = cursorIndex - 1;
        cursorIndex = i;
      }
      // True when the passage end was reached exactly or overshot, which sends the cursor back to
      // the passage start below.
      if (i == cursorStartIndex - 1) {
        isLast = true;
      }
    }
    List<Note> notes = null;
    // Only move the cursor while the next group exists; past the last group the colouring below
    // still runs.
    if ((i + 1) >= 0 && (i + 1) < noteGroups.size()) {
      // 将播放光标跳到下一要检测的音符
      notes = noteGroups.get(i + 1);
      List<Note> finalNotes1 = notes;
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          //如果没有光标，则在当前小节显示光标
          if (cursorView != null && cursorView.cursorType == CursorView.CursorType.none) {
            scoreView.setCursorAtBar(currentBar,
                SeeScoreView.CursorType.line, 0);
          }
          scoreView.moveNoteCursor(finalNotes1, 500);
          //光标跳回之前的小节时，把其后的音符恢复为初始颜色
          highlightBars(finalNotes1);
        }
      });

    }
    // Colours the nextStep groups that end at group i, walking backwards. Mode 0 and mode 1 filter
    // by staff index; mode 2 colours every note.
    for (int k = 0; k < nextStep; k++) {
      if (i >= 0 && i < noteGroups.size()) {
        List<Note> notes1 = noteGroups.get(i);
        for (Note note : notes1) {
          int item_h = note.item_h;
          switch (practiceMode) {
            case 0:
              if (note.staffindex == 0) {
                scoreView.colourItem(0, note.startBarIndex, item_h,
                    practiceColour, false);
              }
              break;
            case 1:
              if (note.staffindex == 1) {
                scoreView.colourItem(0, note.startBarIndex, item_h,
                    practiceColour, false);
              }
              break;
            case 2:
              scoreView.colourItem(0, note.startBarIndex, item_h,
                  practiceColour, false);
              break;
          }

        }
        i--;
      }
    }
    // The jump to the passage start is posted so it runs after the cursor move queued above.
    // requestSeq is cleared at the same time so a late response cannot advance the restarted loop.
    if (isLast) {
      //光标移到当前循环段落开头
      new Handler(Looper.getMainLooper()).post(new Runnable() {
        @Override
        public void run() {
          moveCursorToStart();
        }
      });
      requestSeq = 0;
      cursorIndex = -1;
    }
  }

  /**
   * When the cursor target is in an earlier bar than the last one, resets to black every group
   * from the start of the target bar through the end of the previous bar. Example: counts [4, 3,
   * 5] with listed bars [0, 1, 2], previous bar 2 and target bar 0 reset groups 0 to 11.
   */
  private void highlightBars(List<Note> notes) {
    int currentBarIndex = notes.get(0).startBarIndex;
    int rstartBar = 0;
    int rendBar = 0;
    if (currentBarIndex < lastStartBar) {
      // If lastStartBar is not listed, indexOf gives -1, rstartBar stays 0 and nothing is reset.
      for (int i = 0; i <= barIndexes.indexOf(lastStartBar); i++) {
        rstartBar += barNoteCounts.get(i);
      }
      int lastBarIndex = barIndexes.indexOf(currentBarIndex);
      for (int j = 0; j < lastBarIndex; j++) {
        rendBar += barNoteCounts.get(j);
      }
      for (int i = rendBar; i < rstartBar; i++) {
        if (i >= 0 && i < noteGroups.size()) {
          List<Note> notes1 = noteGroups.get(i);
          for (Note note : notes1) {
            int item_h = note.item_h;
            switch (practiceMode) {
              case 0:
                if (note.staffindex == 0) {
                  scoreView.colourItem(0, note.startBarIndex, item_h,
                      resetColour, false);
                }
                break;
              case 1:
                if (note.staffindex == 1) {
                  scoreView.colourItem(0, note.startBarIndex, item_h,
                      resetColour, false);
                }
                break;
              case 2:
                scoreView.colourItem(0, note.startBarIndex, item_h,
                    resetColour, false);
                break;
            }
          }
        }
      }
    }
    // Updated on every call, forward or back.
    lastStartBar = currentBarIndex;
  }


  // --- Interface methods. ---

  @Override
  public void onCollectStart() {
    if (requestStatus == RequestStatus.STATUS_IDLE) {
      uiHandler.sendEmptyMessageDelayed(60, debounceMs);
    } else {
      elapsedTime = System.currentTimeMillis() - touchStartTime;
      if (elapsedTime < debounceMs) {
        uiHandler.sendEmptyMessageDelayed(60, debounceMs - elapsedTime);
      } else {
        uiHandler.sendEmptyMessage(60);
      }
    }
  }

  @Override
  public void onSegmentResult(int code, String path) {
    // A negative code means a recording error; path then carries the text that is shown.
    if (code < 0) {
      // 录音出错时停止录音并提示
      AudioRecorder.getInstance().stop();
      showMessage(path, true);
    } else {
      // Only one scoring request may be pending, so segments that arrive meanwhile are dropped.
      if (requestStatus == RequestStatus.STATUS_GET_JSON) {
        return;
      }
      String audioData = FileUtils.readFileToString(new File(path));
      try {
        // Each call moves cursorIndex three places ahead. advanceCursor(1) undoes that and adds
        // one, so the loop below shifts the three-position window forward one group at a time.
        JSONArray noteIds = collectNextNoteIds();
        // null when status is IDLE or SET_START, so no request is sent while a passage is being
        // chosen.
        if (noteIds != null) {
          // 跳过没有待检测音符的光标位
          while (noteIds.getJSONArray(0).length() == 0
              && cursorIndex - 3 < timeNotesJson.length()) {
            advanceCursor(1);
            noteIds = collectNextNoteIds();
          }
          // If the window is still empty at the end of the cursor data, the collection advance is
          // undone and nothing is sent.
          if (noteIds.getJSONArray(0).length() == 0) {
            cursorIndex -= 3;
            return;
          }
          requestStatus = RequestStatus.STATUS_GET_JSON;
          requestSeq++;
          // The response is handled in onMusicConvertEvent (event id 6), which compares its send
          // id with requestSeq.
          LogicMusicConvert.getInstace().getTimeNotes(0, code, audioData, noteIds, requestSeq);
        }
      } catch (JSONException e) {
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Re-lays the original score without colouring, stops playback, and returns to CLOSE.
   * updateStatusUi then moves the cursor to the start, after which counters and request state are
   * cleared.
   */
  private void resetPractice() {
    cursorIndex = -1;
    if (scoreView != null) {
      ArrayList<Boolean> selectedBars = new ArrayList<Boolean>();
      scoreView.clearAllColouring();
      scoreView.setScore(originalScore, selectedBars, layoutScale);
    }
    // 重置播放状态
    if (player != null) {
      player.stop();
      player.reset();
    }
    status = PracticeStatus.STATUS_CLOSE;
    updateStatusUi();
    repeatCount = 0;
    currentBar = 0;
    requestSeq = 0;
    requestStatus = RequestStatus.STATUS_IDLE;
    setPlayButtonIcon(PlayAction.play);
    binding.keyboard.setVisibility(View.GONE);
    binding.jumpNote.setVisibility(View.GONE);
  }


  @Override
  public LayoutOptions getLayoutOptions() {
    return new LayoutOptions(false, false, false, true, false, false);
  }

  @Override
  public boolean isEventBusEnabled() {
    return true;
  }

  @Override
  public void readIntentExtras() {
    // 读取路由参数（仅需 musicId）
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      musicId = extras.getString("musicId");
    }
  }

  // 设置当前练习模式
  private void setMode(PracticeMode newMode) {
    mode = newMode;
    if (mode == PracticeMode.idle) {
      currentBarItem = null;
      repeatCount = 0;
      cursorIndex = -1;
      if (scoreView != null) {
        // 清理旧段落的着色并把光标移回开头
        scoreView.setCursorAtBar(0, SeeScoreView.CursorType.line, 200);
        scoreView.clearAllColouring();
      }
      currentBar = 0;
    } else {
      AudioRecorder.getInstance().startCollecting();
    }
  }


  //根据段落选择状态更新界面
  private void updateStatusUi() {
    Drawable drawable;
    if (status == PracticeStatus.STATUS_CLOSE) {
      setMode(PracticeMode.timeNotes);
      drawable = getDrawable(R.mipmap.icon_practice_top_duanluo_normal);
      binding.btnDuanluo.setText(R.string.text_passage);
      currentBarItem = null;
      if (scoreView != null) {
        //关闭画面上的循环标识并清理颜色
        scoreView.hideLoopGraphics();
        scoreView.clearAllColouring();
      }
      //把播放光标移到第一个音符
      moveCursorToStart();
      uiHandler.sendEmptyMessage(90);

    } else {
      setMode(PracticeMode.idle);
      playSpeaker("start_paragraph");
      showMessage("请选择开始练琴的小节", false);
      drawable = getDrawable(R.mipmap.icon_practice_top_duanluo_selected);
      binding.btnDuanluo.setText(R.string.text_cancel);
    }
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    binding.btnDuanluo.setCompoundDrawables(null, drawable, null, null);
  }

  // 更新播放键外观（图标）
  private void setPlayButtonIcon(PlayAction icon) {
    Drawable drawable;
    if (icon == PlayAction.pause) {
      drawable = getDrawable(R.mipmap.icon_practice_top_pause);
    } else {
      drawable = getDrawable(R.mipmap.icon_practice_top_play);
    }
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    binding.btnPlay.setCompoundDrawables(null, drawable, null, null);
  }

  /**
   * Re-lays the score for the chosen staff mode and stops playback. Selection in progress (IDLE or
   * SET_START) is cancelled back to CLOSE, while a READY passage is kept. The staff flags set at
   * the end are read by the player's getPartStaffEnabled.
   */
  private void applyScoreMode(int index) {
    cursorIndex = -1;
    // 重置播放状态
    if (player != null) {
      player.stop();
      player.reset();
    }
    if (scoreView != null) {
      scoreView.setMode(index);
      ArrayList<Boolean> selectedBars = new ArrayList<Boolean>();
      scoreView.setScore(originalScore, selectedBars, layoutScale);
    }
    String[] modes = getResources().getStringArray(R.array.practice_mode);
    // Indexes with practiceMode rather than index; every shown caller passes practiceMode, so the
    // two are equal.
    String modeName = modes[practiceMode];
    binding.practiceModeText.setText(modeName);
    setPlayButtonIcon(PlayAction.play);
    if (status != PracticeStatus.STATUS_READY && status != PracticeStatus.STATUS_CLOSE) {
      status = PracticeStatus.STATUS_CLOSE;
      updateStatusUi();
    }
    showMessage("开始" + modeName, true);
    switch (index) {
      case 0:
        staffOneEnabled = true;
        staffTwoEnabled = false;
        break;
      case 1:
        staffTwoEnabled = true;
        staffOneEnabled = false;
        break;
      case 2:
        staffOneEnabled = true;
        staffTwoEnabled = true;
        break;
    }
  }

  /**
   * false, sent on every finger lift, shows the title and back button and blocks hiding for one
   * second through message 80. true, sent by message 1, hides them only after that block has
   * ended.
   */
  private void setControlsVisible(boolean visible) {
    if (!visible) {
      binding.titleView.setVisibility(View.VISIBLE);
      binding.btnBack.setVisibility(View.VISIBLE);
      this.controlsVisible = false;
      uiHandler.sendEmptyMessageDelayed(80, 1000);
    } else {
      if (controlsVisible) {
        binding.titleView.setVisibility(View.GONE);
        binding.btnBack.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      setControlsVisible(false);
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Returns null if the SeeScore Player throws, which leaves playback unavailable. startBar and
   * endBar are both -1 here. The handlers post view work to the main looper; the bar and note
   * handlers are registered with an offset of -50, and the beat handler does nothing.
   */
  private Player createPlayer() {
    try {
      Player newPlayer = new Player(score, new UserTempoImpl(), this, true, repeatEnabled,
          new PlayData.PlayControls() {
            // Override methods for controlling playback.
            public boolean getPartEnabled(int partIndexInOrigScore) {
              return true;
            }

            public boolean getPartStaffEnabled(int partIndexInOrigScore, int staffIndex) {
              // Staff 0 follows staffOneEnabled; every other staff follows staffTwoEnabled.
              return staffIndex == 0 ? staffOneEnabled : staffTwoEnabled;
            }

            public int getPartMIDIInstrument(int partIndexInOrigScore) {
              return 0;
            }

            public float getPartVolume(int partIndexInOrigScore) {
              // getMetronomeEnabled returns false, so the part volume is always 1.0.
              return getMetronomeEnabled() ? 0.5f : 1.0f;
            }

            public boolean getMetronomeEnabled() {
              return false;
            }

            public float getMetronomeVolume() {
              return 1.0f;
            }

            public int getMidiKeyForMetronome() {
              return 0;
            }
          }, startBar, endBar, 0);


      // 设置事件处理器，用于在播放时更新UI
      // Set handler to be called at the beginning of each bar.
      newPlayer.setBarStartHandler(new BarStartHandler(this, newPlayer), -50);
      // 设置节拍事件处理器
      newPlayer.setBeatHandler(new Dispatcher.EventHandler() {
        @Override
        public void event(int index, boolean flag) {
        }
      }, 0);

      newPlayer.setNoteHandler(new Dispatcher.NoteEventHandler() {
        @Override
        public void startNotes(List<Note> notes) {
          // When the player needs a fast cursor, the bar-start handler moves the cursor instead,
          // so the per-note move is skipped.
          if (!newPlayer.needsFastCursor()) {
            // 将光标移到当前播放的音符
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              public final List<Note> groupNotes;

              {
                this.groupNotes = notes;
              }

              @Override
              public void run() {
                scoreView.moveNoteCursor(this.groupNotes, 0);
              }
            });

          }
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              for (Note note : notes) {
                // Notes on staff 1 or above use the orange highlight; staff 0 notes use blue.
                scoreView.colourItem(note.partIndex, note.startBarIndex, note.item_h,
                    note.staffindex > 0 ? highlightColour : noteColour, false);
              }
            }
          });
        }
      }, -50);
      newPlayer.setEndHandler(new Dispatcher.EventHandler() {
        @Override
        public void event(int index, boolean flag) {
          new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
              setPlayButtonIcon(PlayAction.play);
              // 回到开始，方便再次练习
              currentBar = Math.max(0, startBar);
              scoreView.clearAllColouring();
            }
          });

        }
      }, 0);
      return newPlayer;

    } catch (Player.PlayerException ex) {
      System.out.println("Player error: " + ex.getMessage());
    }
    return null;
  }

  /**
   * Returns quietly if the piece is not known locally. If the cached XML is missing, it only
   * starts a download, and the download event calls this method again. Otherwise it loads the
   * score with the licence key, lays it out and builds the player.
   */
  private void loadScore() {
    // 构建 SScore
    Music music = LogicMusic.getInstance().getLocalMusicDetail(musicId);
    if (music == null) {
      return;
    }
    musicName = music.getMusicName();
    String fileCachePath = LogicFileCache.getInstance()
        .getFileCachePath(DisplayTextUtil.toAbsoluteUrl(music.getMusicForSdk()),
            LogicFileCache.FILE_TYPE_XML);
    File xmlFile = new File(fileCachePath);
    if (!xmlFile.exists()) {
      LogicDownload.getInstance().download(DisplayTextUtil.toAbsoluteUrl(music.getMusicForSdk()),
          LogicFileCache.FILE_TYPE_XML);
    } else {
      LogicMusic.getInstance().uploadTestResult(musicName, 1, null, null, null, null,
          null, 0);
      List<Demonstration> multiViewDemo = music.getMultiViewDemo();
      if (multiViewDemo != null && multiViewDemo.size() > 0) {
        binding.btnShifan.setVisibility(View.VISIBLE);
      } else {
        binding.btnShifan.setVisibility(View.GONE);
      }
      LoadOptions loadOptions = new LoadOptions(LicenceKeyInstance.SeeScoreLibKey, true);

      try {
        score = SScore.loadXMLFile(xmlFile, loadOptions);
        originalScore = score;
        // Registered before setScore. It places the line cursor at the passage start or bar 0,
        // then posts message 70 to build cursor data.
        scoreView.setLayoutCompletionHandler(new Runnable() {

          @Override
          public void run() {
            if (currentBarItem != null) {
              scoreView.setCursorAtBar(currentBarItem.getStartBar().getBarIndex(),
                  SeeScoreView.CursorType.line, 200);
            } else {
              scoreView.setCursorAtBar(0,
                  SeeScoreView.CursorType.line, 0);
              currentBar = 0;
            }
            uiHandler.sendEmptyMessage(70);
          }
        });
        ArrayList<Boolean> selectedBars = new ArrayList<Boolean>();
        scoreView.setScore(originalScore, selectedBars, layoutScale);
        player = createPlayer();

      } catch (ScoreException e) {
        e.printStackTrace();
        // A ScoreException is reported as missing authorisation, and no player is built.
        showMessage("授权失败，该曲目需要授权", false);
      }
    }

  }

  @Subscribe
  public void onDownloadEvent(LogicDownload.DownloadEvent event) {
    // Any download event retries the load, which starts another download if the file is still
    // missing.
    loadScore();
  }

  @Subscribe
  public void onMusicEvent(LogicMusic.MusicEvent event) {
    if (event.id == 8) {
      loadScore();
    }
  }

  /**
   * Handles the scoring response for event id 6. Results that arrive while choosing a passage or
   * during playback are dropped without resuming collection. A network error (code -1) cancels the
   * recorder flush and also returns before collection resumes. In every other case collection
   * restarts at the end.
   */
  @Subscribe
  public void onMusicConvertEvent(LogicMusicConvert.MusicConvertEvent event) {
    if (event.id == 6) {

      if (mode == PracticeMode.idle) {
        return;
      } else if (player != null && player.state() == Player.State.Started) {
        return;
      }

      uiHandler.sendEmptyMessageDelayed(1, 1000);
      if (event.code == -1) {
        showMessage("网络请求异常，请稍后再试", true);
        AudioRecorder.getInstance().cancelFlush();
        return;
      }

      // A response with no request pending is not scored, but listening resumes.
      if (requestStatus != RequestStatus.STATUS_GET_JSON) {
        AudioRecorder.getInstance().startCollecting();
        return;
      }
      TimeNotesRequest.TimeNotesResponse timeNotesResponse = LogicMusicConvert.getInstace()
          .getTimeNotesResponse();
      // Example: after a skip sets requestSeq to 0, a late response with send id 3 is not scored.
      if (timeNotesResponse.getSendID() <= requestSeq) {
        try {
          requestStatus = RequestStatus.STATUS_GET_NOTES;
          JSONObject noteJson = new JSONObject(timeNotesResponse.getNow_false_notes());
          int musicSize = timeNotesResponse.getMusicSize();
          // 0 means the player made no progress. 1 to 3 is the number of cursor groups to advance.
          switch (timeNotesResponse.getNext_step()) {
            case 0:
              if (musicSize > 0) {
                repeatCount++;
                List<Integer> faNotes = new ArrayList<>();
                List<Integer> riNotes = new ArrayList<>();
                JSONArray falseNotes = noteJson.getJSONArray("false_notes");
                JSONArray trueNotes = noteJson.getJSONArray("true_notes");
                if (falseNotes.length() > 0) {
                  for (int i = 0; i < falseNotes.length(); i++) {
                    faNotes.add(falseNotes.getInt(i));
                  }
                }
                if (trueNotes.length() > 0) {
                  for (int i = 0; i < trueNotes.length(); i++) {
                    riNotes.add(trueNotes.getInt(i));
                  }
                }
                // At exactly the limit only the correct notes are marked; on every later failure
                // the wrong notes are marked too.
                if (repeatCount == repeatLimit) {
                  //将弹对的音符也显示对应颜色
                  binding.keyboard.setRightCode(riNotes);
                  binding.keyboard.setVisibility(View.VISIBLE);
                  binding.jumpNote.setVisibility(View.VISIBLE);
                } else if (repeatCount > repeatLimit) {
                  //将弹错的音符显示对应颜色
                  binding.keyboard.setWrongCode(faNotes);
                  binding.keyboard.setRightCode(riNotes);
                  binding.keyboard.setVisibility(View.VISIBLE);
                  binding.jumpNote.setVisibility(View.VISIBLE);
                }

              }
              // Undoes the three-place advance made when the request was built, without going
              // below -1. Example: 5 becomes 2.
              cursorIndex = Math.max(cursorIndex - 3, -1);
              break;
            case 1:
            case 2:
            case 3:
              repeatCount = 0;
              advanceCursor(timeNotesResponse.getNext_step());
              binding.keyboard.setVisibility(View.GONE);
              binding.jumpNote.setVisibility(View.GONE);
              break;
          }
        } catch (JSONException e) {
          showMessage("跟弹数据异常", true);
        }
      }
      AudioRecorder.getInstance().startCollecting();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keeps the screen on for the whole practice session.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    binding = PracticeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    requestAudioPermission();
    LogicMusic.getInstance().getMusicDetail(musicId);

    binding.btnBack.setOnClickListener(this::onBackClicked);
    binding.btnRestart.setOnClickListener(this::onResetClicked);

    binding.btnShifan.setOnClickListener(this::onMultiViewClicked);
    binding.btnPlay.setOnClickListener(this::onPlayClicked);
    binding.btnCeping.setOnClickListener(this::onVoiceTestClicked);
    binding.btnCloseTips.setOnClickListener(this::onToggleSpeaker);
    binding.btnRepeat.setOnClickListener(this::onRepeatClicked);
    //点击跳过音符的时候给与提示，
    binding.jumpNote.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // 手指抬起
        if (event.getAction() == MotionEvent.ACTION_UP) {
          try {
            if (requestStatus != RequestStatus.STATUS_GET_JSON) {
              collectNextNoteIds();
            }
            requestSeq = 0;
            if (clickCount < 2) {
              clickCount++;
              playSpeaker("cursor_error");
            }
            advanceCursor(1);
            binding.jumpNote.setVisibility(View.GONE);
            binding.keyboard.setVisibility(View.GONE);
          } catch (
              JSONException e) {
            throw new RuntimeException(e);
          }
        }
        // The touch is always consumed.
        return true;
      }
    });
    binding.btnDuanluo.setOnClickListener(this::onPracticeClicked);

    cursorView =
        new CursorView(this, this::getScrollY);
    // 构造 SeeScore 显示区，使用自定义光标覆盖层
    scoreView = new SeeScoreView(this, this, cursorView,
        // 资源加载器
        getAssets(),
        new SeeScoreView.ZoomNotification() {
          @Override
          public void zoom(float factor) {
          }

        }, new SeeScoreView.TapNotification() { //通过点击事件实现标记循环
          // Taps only matter during passage selection. The first tap stores the start bar (IDLE to
          // SET_START); the second stores the end bar, enters READY, resumes scoring and moves the
          // cursor to the passage start. In CLOSE or READY, taps do nothing.
          public void tap(int partIndexInOrigScore, int barIndexInPart,
              int barIndexInScore, Component[] barComponents) {
            if (status != PracticeStatus.STATUS_CLOSE) {
              if (status == PracticeStatus.STATUS_IDLE) {
                status = PracticeStatus.STATUS_SET_START;
                currentBarItem = new BarDrawItem();
                currentBarItem.setStartBar(partIndexInOrigScore, barIndexInPart, barIndexInScore);
                showLoopGraphics();
                playSpeaker("end_paragraph");
                showMessage("请选择结束的小节", false);
              } else if (status == PracticeStatus.STATUS_SET_START) {
                status = PracticeStatus.STATUS_READY;
                currentBarItem.setEndBar(partIndexInOrigScore, barIndexInPart, barIndexInScore);
                showLoopGraphics();
                uiHandler.sendEmptyMessage(90);
                setMode(PracticeMode.timeNotes);
                uiHandler.sendEmptyMessage(1);
                cursorIndex = -1;
                //把光标挪到当前循环的开头
                moveCursorToStart();
                requestStatus = RequestStatus.STATUS_IDLE;
              }
            }
          }

          @Override
          public void longTap(int partIndexInOrigScore, int barIndexInPart,
              int barIndexInScore, Component[] barComponents) {
          }
        });

    binding.scrollView1.addView(scoreView);
    binding.scrollView2.addView(cursorView);
    // 把光标覆盖层上的触摸转发给乐谱滚动视图
    binding.scrollView2.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The overlay sits above the score, so touches are forwarded to let the score scroll.
        return binding.scrollView1.dispatchTouchEvent(event);
      }
    });
    // 添加全局布局监听器，用于测量 CursorView
    binding.scrollView2.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            // 按光标层容器的尺寸进行测量
            cursorView.measure(binding.scrollView2.getWidth(), binding.scrollView2.getHeight());
          }
        });
    initPopupWindow();
    binding.practiceModeLayout.setOnClickListener(this::onPopupClicked);
  }


  //获取竖向滚动条坐标
  private float getScrollY() {
    return binding.scrollView1.getScrollY();
  }


  // --- Lifecycle ---
  @Override
  public void onDestroy() {
    // Pending toast-hide and data-building messages are removed so they cannot touch views after
    // destruction.
    uiHandler.removeMessages(90);
    uiHandler.removeMessages(70);
    FileUtils.clearMoviesDirectory();
    if (player != null) {
      player.stop();
      player.reset();
      player = null;
    }
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    // 暂停音频分析
    AudioRecorder.getInstance().stop();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (Build.VERSION.SDK_INT >= 23 && requestCode == 200) {
      if (permissionDialog != null) {
        permissionDialog.dismiss();
      }
      // Any refused permission shows the error toast; nothing else changes.
      for (int i = 0; i < permissions.length; i++) {
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(this, R.string.permission_audio_error, Toast.LENGTH_LONG).show();
          return;
        }
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilds cursor data and restarts recording after 200 ms, so resuming always puts the cursor
    // back at the start.
    uiHandler.sendEmptyMessageDelayed(70, 200);
  }

  /**
   * 释放播放器实例
   */
  public void releasePlayer() {
    // 仅当 Player 处于可重置状态时才 reset
    if (player != null) {
      // Resets only from a started, paused, stopped or completed state. In every case the player
      // reference is dropped and the button shows play.
      switch (player.state()) {
        case Started:
        case Paused:
        case Stopped:
        case Completed:
          player.reset();
          // 回到开始，方便再次练习
          currentBar = Math.max(0, startBar);
          break;
        default:
          break;
      }
    }
    player = null;
    updatePlayButton();
  }

  /**
   * 切换播放/暂停
   */
  public void togglePlayback() {
    if (score == null) {
      return;
    }
    if (player != null) {
      switch (player.state()) {
        case NotStarted:
          scoreView.setCursorAtBar(currentBar, SeeScoreView.CursorType.line, 0);
          player.startAt(currentBar, false);
          AudioRecorder.getInstance().stop();
          break;
        case Started:
          player.pause();
          currentBar = player.currentBar();
          break;
        case Paused:
          currentBar = player.currentBar();
          player.resume();
          break;
        case Stopped:
        case Completed:
          // 如果之前停止或完成，则从指定小节重新开始播放
          player.reset();
          currentBar = Math.max(0, startBar);
          scoreView.setCursorAtBar(currentBar, SeeScoreView.CursorType.line, 0);
          player.startAt(currentBar, false);
          AudioRecorder.getInstance().stop();
          break;

      }
    } else {
      showMessage("乐曲还没有准备好", true);
    }

    updatePlayButton();
  }

  // --- UserTempo implementation. ---
  // This app only allows the tempo to be scaled.
  public class UserTempoImpl implements UserTempo {

    private UserTempoImpl() {
    }

    @Override
    public float getUserTempoScaling() {
      // zoomFactor is never changed in this class, so playback runs at unscaled tempo.
      return zoomFactor;
    }

    @Override
    public int getUserTempo() {
      return 100;
    }
  }


  private static final boolean debugMode = true;

  private static final boolean logEnabled = true;

  // 收集接下来三个光标位上当前分谱模式的音符 id
  private JSONArray collectNextNoteIds() throws JSONException {
    if (status == PracticeStatus.STATUS_READY || status == PracticeStatus.STATUS_CLOSE) {
      JSONArray result = new JSONArray();
      for (int k = 0; k < 3; k++) {
        int index = cursorIndex;
        cursorIndex = index + 1;
        JSONArray noteIds = new JSONArray();
        if (index >= 0 && index <= timeNotesJson.length() - 1) {
          JSONArray notes = timeNotesJson.getJSONObject(index).getJSONObject("cursor_info")
              .getJSONObject("note_info").getJSONArray("notes");
          for (int j = 0; j < notes.length(); j++) {
            JSONObject note = notes.getJSONObject(j);
            int classpart = note.getInt("classpart");
            switch (practiceMode) {
              case 0:
                if (classpart == 0) {
                  noteIds.put(note.getInt("note_id"));
                }
                break;
              case 1:
                if (classpart == 1) {
                  noteIds.put(note.getInt("note_id"));
                }
                break;
              case 2:
                noteIds.put(note.getInt("note_id"));
                break;
            }
          }
        }
        result.put(noteIds);
      }
      return result;
    }
    return null;
  }
}
