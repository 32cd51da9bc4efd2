/*
 * Shows a score as sheet music and plays it back. onCreate builds the views and asks LogicMusic
 * for the music detail. loadScore, called on resume, on music event 8 and on every download event,
 * finds the cached XML, starts a download if the file is missing, and otherwise hands the parsed
 * score to a SeeScoreView. A cursor overlay in a second scroll view tracks the score's scroll
 * offset. togglePlayback creates the Player lazily and steps it through its states; the player
 * reads tempo and staff choices live from this activity's fields through TempoProvider and its
 * PlayControls.
 */
package com.dradefen.piano.pianopractice.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.net.ApiUrls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.StaffBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import uk.co.dolphin_com.seescoreandroid.CursorView;
import uk.co.dolphin_com.seescoreandroid.Dispatcher;
import uk.co.dolphin_com.seescoreandroid.LicenceKeyInstance;
import uk.co.dolphin_com.seescoreandroid.Player;
import uk.co.dolphin_com.seescoreandroid.ScoreViewOptions;
import uk.co.dolphin_com.seescoreandroid.SeeScoreView;
import uk.co.dolphin_com.sscore.Component;
import uk.co.dolphin_com.sscore.LayoutOptions;
import uk.co.dolphin_com.sscore.LoadOptions;
import uk.co.dolphin_com.sscore.SScore;
import uk.co.dolphin_com.sscore.ex.ScoreException;
import uk.co.dolphin_com.sscore.playdata.Note;
import uk.co.dolphin_com.sscore.playdata.PlayData;
import uk.co.dolphin_com.sscore.playdata.UserTempo;

public class StaffActivity extends BaseActivity implements ScoreViewOptions {
    private int showType = 0; // 0: score only, 1: playback controls shown and playback auto-starts

    private StaffBinding binding;
    /**
     * Tempo scaling that TempoProvider returns to the player. The seek bar listener snaps it to
     * 0.5, 1.0 or 1.5.
     */
    private float magnification = 1f;
    /**
     * Read by getPartStaffEnabled: staff index 0 uses trebleStaffEnabled, and every other staff
     * index uses bassStaffEnabled.
     */
    private boolean bassStaffEnabled = true;
    private boolean trebleStaffEnabled = true;
    /**
     * Set to 0.5 in onCreate and passed as the zoom to setScore in loadScore.
     */
    private float initialScale;
    private String musicId;

    public enum PlayState {
        play,
        pause
    }

    private SeeScoreView scoreView;

    private static final boolean logEnabled = true;
    private static final boolean traceEnabled = true;
    private Player player;
    private SScore score;
    private boolean loopEnabled;
    /**
     * Passed to every Player this activity builds. No code here assigns them another value, so the
     * Math.max(0, startBar) resets always yield bar 0.
     */
    private int startBar = -1;
    private int endBar = -1;
    /**
     * Bar where the next start or restart begins. A pause copies the player's current bar into it,
     * and a completion or reset returns it to max(0, startBar).
     */
    private int currentBar = 0;

    /**
     * Static accessors let BarCursorRunnable, in the same package, reach the private view and
     * score.
     */
    public static SeeScoreView getScoreView(StaffActivity activity) {
        return activity.scoreView;
    }

    public static SScore getScore(StaffActivity activity) {
        return activity.score;
    }

    @Override
    public void readIntentExtras() {
        // A missing bundle or key leaves musicId null or showType 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("music_id"))
                musicId = bundle.getString("music_id");
            if (bundle.containsKey("show_type"))
                showType = bundle.getInt("show_type");
        }
    }

    @Override
    public LayoutOptions getLayoutOptions() {
        return new LayoutOptions(false, false, false, true, false, false);
    }

    private void setupToolbar() {
        binding.titleLayout.tvTitle.setText("曲谱");
        binding.titleLayout.btnOption.setVisibility(View.GONE);
        // The button is hidden, so the icon set here is not visible.
        binding.titleLayout.btnOption.setImageResource(R.mipmap.download_big);
        binding.titleLayout.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs on the main looper. Any message re-enables the play button and toggles playback.
     * onCreate uses it for the delayed auto-start, and onDestroy clears it.
     */
    private Handler playbackHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            binding.btnPlay.setEnabled(true);
            togglePlayback();
        }
    };

    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent event){
        switch (event.id) {
            case 8:
                loadScore();
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = StaffBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        // Only the request is made here. loadScore reads the local detail and simply returns while
        // it is absent.
        LogicMusic.getInstance().getMusicDetail(musicId);
        setupToolbar();

        updateViewVisibility();
        // Only playbackHandler's message enables the button again.
        binding.btnPlay.setEnabled(false);

        initialScale = 0.5f;
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("seekbar", "progress=" + progress);
                // Snaps progress to three steps: at most 75 becomes 50, 76 to 125 becomes 100, and
                // above 125 becomes 150. For example, 110 gives 100 and a magnification of 1.0.
                // setProgress below re-enters this listener with the snapped value, which maps to
                // itself, so the recursion stops after one step.
                if (progress <= 75) {
                    progress = 50;
                    binding.tvSpeed50.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.textcolor));
                    binding.tvSpeed100.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.my_text2));
                    binding.tvSpeed150.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.my_text2));
                } else if (progress > 75 && progress <= 125) {
                    progress = 100;
                    binding.tvSpeed50.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.my_text2));
                    binding.tvSpeed100.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.textcolor));
                    binding.tvSpeed150.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.my_text2));
                } else if (progress > 125) {
                    progress = 150;
                    binding.tvSpeed50.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.my_text2));
                    binding.tvSpeed100.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.my_text2));
                    binding.tvSpeed150.setTextColor(ContextCompat.getColor(StaffActivity.this, R.color.textcolor));
                }
                magnification = progress / 100f;
                Log.e("seekbar", "magnification=" + magnification);
                binding.seekbar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The new tempo is pushed only when the drag ends; the player then reads it from
                // TempoProvider. A failure is only printed.
                if (player != null) {
                    try {
                        player.updateTempo();
                    } catch (Player.PlayerException e) {
                        System.out.println("Failed to set player tempo " + e);
                    }
                }
            }
        });

        // Gives the overlay the score scroll view's current offset, so the cursor is drawn at the
        // same position as the scrolled score.
        CursorView cursorView = new CursorView(this, new CursorView.OffsetCalculator() {
            @Override
            public float getScrollY() {
                return findViewById(R.id.scrollView1).getScrollY();
            }
        });
        scoreView = new SeeScoreView(this, this, cursorView, getAssets(), new SeeScoreView.ZoomNotification() {
            @Override
            public void zoom(float newZoom) {
            }
        }, new SeeScoreView.TapNotification() {
            @Override
            public void tap(int barPos, int beatPos, int staffId, Component[] components) {

            }

            @Override
            public void longTap(int barPos, int beatPos, int staffId, Component[] components) {

            }
        });
        ScrollView scrollView = findViewById(R.id.scrollView1);
        scrollView.addView(scoreView);
        binding.scrollView2.addView(cursorView);
        // The cursor overlay sits above the score, so touches on it are forwarded to scrollView1
        // to let the score scroll.
        binding.scrollView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return scrollView.dispatchTouchEvent(motionEvent);
            }
        });
        binding.scrollView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Re-measures the overlay to the second scroll view's size on every layout pass.
                cursorView.measure(binding.scrollView2.getWidth(), binding.scrollView2.getHeight());
            }
        });
        binding.handGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // rb_left plays only the bass staff, rb_right only the treble, and rb_double both.
                // The PlayControls callbacks read these flags directly.
                switch (checkedId) {
                    case R.id.rb_double:
                        bassStaffEnabled = true;
                        trebleStaffEnabled = true;
                        break;
                    case R.id.rb_left:
                        bassStaffEnabled = true;
                        trebleStaffEnabled = false;
                        break;
                    case R.id.rb_right:
                        bassStaffEnabled = false;
                        trebleStaffEnabled = true;
                        break;
                }
                // Unlike the seek bar path, a failure here is rethrown unchecked and stops the
                // app.
                if (player != null) {
                    try {
                        player.updateTempo();
                    } catch (Player.PlayerException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        binding.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });

        if (showType == 1) {

            // Auto-start for show type 1: after 1000 ms the handler enables the play button and
            // starts playback.
            playbackHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void updateViewVisibility() {
        // Show type 0 hides the speed, hand and player controls, leaving the score only.
        if (showType == 0) {
            binding.speedLayout.setVisibility(View.GONE);
            binding.handGroup.setVisibility(View.GONE);
            binding.rlPlayer.setVisibility(View.GONE);
        } else {
            binding.speedLayout.setVisibility(View.VISIBLE);
            binding.handGroup.setVisibility(View.VISIBLE);
            binding.rlPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the XML is parsed and set on the view again each time.
        loadScore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // drop a pending auto-start so no player is created after the activity is gone
        playbackHandler.removeCallbacksAndMessages(null);
        if (player != null) {
            // Stops and resets before dropping the reference, so a later toggle builds a fresh
            // player.
            player.stop();
            player.reset();
            player = null;
        }
    }

    private class TempoProvider implements UserTempo {

        @Override
        public int getUserTempo() {
            // After snapping, the progress is 50, 100 or 150.
            return binding.seekbar.getProgress();
        }

        @Override
        public float getUserTempoScaling() {
            return magnification;
        }
    }


    public void togglePlayback() {

        // Does nothing until loadScore has parsed a score.
        if (score == null) return;

        if (player != null) {
            // NotStarted starts at currentBar. Started pauses and remembers the bar. Paused reads
            // the bar and resumes. Completed or Stopped resets and restarts from max(0, startBar),
            // which is bar 0 here.
            switch (player.state()) {
                case NotStarted:
                    scoreView.setCursorAtBar(currentBar, SeeScoreView.CursorType.line, 0);
                    player.startAt(currentBar, false);
                    break;
                case Started:
                    player.pause();
                    currentBar = player.currentBar();
                    break;
                case Paused:
                    currentBar = player.currentBar();
                    player.resume();
                    break;
                case Completed:
                case Stopped:
                    player.reset();
                    currentBar = Math.max(0, startBar);
                    scoreView.setCursorAtBar(currentBar, SeeScoreView.CursorType.line, 0);
                    player.startAt(currentBar, false);
                    break;
            }
        } else {
            // createPlayer returns null on failure. The cursor is still placed, but nothing starts
            // and the button stays on play.
            player = createPlayer();
            scoreView.setCursorAtBar(currentBar, SeeScoreView.CursorType.line, 0);
            if (player != null)
                player.startAt(currentBar, false);
        }
        // The icon follows the player's actual state, so a start that did not reach Started still
        // shows play.
        refreshPlayButton();
    }

    /**
     * Resets any started, paused or finished player and drops it, so the next togglePlayback
     * creates a new one. A NotStarted player is dropped without a reset.
     */
    public void stopPlayback() {
        if (player != null) {
            switch (player.state()) {
                case Stopped:
                case Completed:
                case Paused:
                case Started:
                    player.reset();
                    currentBar = Math.max(0, startBar);
                    break;
                case NotStarted:
                    break;
            }
        }
        player = null;
        refreshPlayButton();
    }

    private void refreshPlayButton() {
        if (player != null && player.state() == Player.State.Started) {
            updatePlayButton(PlayState.pause);
        } else {
            updatePlayButton(PlayState.play);
        }
    }

    private void updatePlayButton(PlayState state) {
        if (state == PlayState.pause) {
            binding.btnPlay.setImageResource(R.mipmap.icon_test_pause);
        } else {
            binding.btnPlay.setImageResource(R.mipmap.icon_test_play);
        }
    }


    private Player createPlayer() {
        try {
            // The controls enable every part. Staff 0 follows the treble flag and any other staff
            // follows the bass flag. The metronome is off, so getPartVolume returns 1.
            Player player = new Player(score, new TempoProvider(), this, logEnabled, loopEnabled, new PlayData.PlayControls() {
                @Override
                public boolean getPartEnabled(int partIndex) {
                    return true;
                }

                @Override
                public boolean getPartStaffEnabled(int partIndex, int staffIndex) {
                    return staffIndex == 0 ? trebleStaffEnabled : bassStaffEnabled;
                }

                @Override
                public boolean getMetronomeEnabled() {
                    return false;
                }

                @Override
                public float getMetronomeVolume() {
                    return 1;
                }

                @Override
                public float getPartVolume(int partIndex) {
                    return getMetronomeEnabled() ? 0.5f : 1;
                }

                @Override
                public int getPartMIDIInstrument(int partId) {
                    return 0;
                }

                @Override
                public int getMidiKeyForMetronome() {
                    return 0;
                }
            }, startBar, endBar, 0);

            // keep track of bars and keep cursor on top of playing bar
            BarStartHandler barStartHandler = new BarStartHandler(this, player);
            // The handler receives this activity and the player, for the bar-start events that
            // move the cursor.
            player.setBarStartHandler(barStartHandler, 0);

            player.setBeatHandler(new Dispatcher.EventHandler() {
                @Override
                public void event(int index, boolean flag) {

                }
            }, 0);
            player.setNoteHandler(new Dispatcher.NoteEventHandler() {
                @Override
                public void startNotes(List<Note> list) {
                    // The note cursor is moved only when the player does not need a fast cursor.
                    // Each event posts to the main looper through a new Handler.
                    if (!player.needsFastCursor()) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                scoreView.moveNoteCursor(list, 0);
                            }
                        });
                    }
                }
            }, 0);
            // handle player completion
            player.setEndHandler(new Dispatcher.EventHandler() {
                @Override
                public void event(int index, boolean flag) {
                    // Posting to the main looper keeps the button, bar and colouring changes on
                    // the UI thread, whichever thread the dispatcher calls from.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updatePlayButton(PlayState.play);
                            currentBar = Math.max(0, startBar);
                            scoreView.clearAllColouring();
                        }
                    });
                }
            }, 0);
            return player;
        } catch (Player.PlayerException e) {
            System.out.println("Player error: " + e.getMessage());
            return null;
        }
    }

    private void loadScore() {
        // Without a local music detail nothing loads. A later music event with id 8 calls this
        // again.
        Music music = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        if (music == null)
            return;
        SScore score = null;
        LoadOptions loadOptions = new LoadOptions(LicenceKeyInstance.SeeScoreLibKey, true);
        // The cache path is derived from the full URL. A missing file starts a download and
        // returns; onDownloadEvent then calls loadScore, which checks for the file again.
        String url = ApiUrls.backupBaseUrl + music.getMusicForSdk();
        String fileCachePath = LogicFileCache.getInstance().getFileCachePath(url, LogicFileCache.FILE_TYPE_XML);
        File file = new File(fileCachePath);
        if (!file.exists()) {
            LogicDownload.getInstance().download(url, LogicFileCache.FILE_TYPE_XML);
            return;
        }
        try {
            // The local variable shadows the field. The field is replaced only after the parse
            // succeeds, so a failed load keeps any earlier score.
            score = SScore.loadXMLFile(file, loadOptions);
            this.score = score;
            scoreView.setLayoutCompletionHandler(new Runnable() {
                @Override
                public void run() {
                }
            });
            // An empty list is passed for the note-hide flags.
            ArrayList<Boolean> noteHides = new ArrayList<>();
            scoreView.setScore(score, noteHides, initialScale);
        } catch (ScoreException e) {
            e.printStackTrace();
            // A load failure is reported as an authorization problem in a toast, and the view
            // keeps its previous score.
            Toast.makeText(this, "授权失败，该曲目需要授权", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onDownloadEvent(LogicDownload.DownloadEvent event) {
        // Any download event triggers a reload attempt, whatever file it concerns. loadScore
        // starts a new download if the file is still missing.
        loadScore();
    }
}
