/*
 * Runs a camera practice session that records video with audio while showing a SeeScore score, and
 * sends each recorded audio segment to LogicMusicConvert for note transcription. Once the piece is
 * known and every segment has come back, it requests an assessment and saves it. Control moves
 * through EventBus events from LogicDownload, LogicMusic and LogicMusicConvert, and through the
 * main-thread handler's message codes 1 to 4. With no music id set, a note search starts after at
 * least 31 notes arrive, and a music event 11 carrying a Music sets musicId. The assessment is
 * saved only after both the local result and the video upload reply exist; the save reply then
 * opens TestResultActivity and closes the screen.
 */
package com.dradefen.piano.pianopractice.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.entity.TestResult;
import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.LogicDownload;
import com.dradefen.piano.pianopractice.logic.LogicFileCache;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.myutils.FileUtils;
import com.dradefen.piano.pianopractice.myutils.PrefsUtil;
import com.dradefen.piano.pianopractice.myutils.DisplayTextUtil;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.widget.PermissionDialog;
import com.dradefen.piano.pianopractice.widget.svg.MessageDialogFragment;
import com.bumptech.glide.Glide;
import com.example.cameralibrary.CameraGLView;
import com.example.cameralibrary.RecordListener;
import com.google.gson.Gson;

import androidx.annotation.NonNull;

import com.dradefen.piano.pianopractice.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.binding.ActivityPracticeCameraBinding;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import uk.co.dolphin_com.seescoreandroid.CursorView;
import uk.co.dolphin_com.seescoreandroid.LicenceKeyInstance;
import uk.co.dolphin_com.seescoreandroid.Player;
import uk.co.dolphin_com.seescoreandroid.ScoreViewOptions;
import uk.co.dolphin_com.seescoreandroid.SeeScoreView;
import uk.co.dolphin_com.sscore.Component;
import uk.co.dolphin_com.sscore.LayoutOptions;
import uk.co.dolphin_com.sscore.LoadOptions;
import uk.co.dolphin_com.sscore.SScore;
import uk.co.dolphin_com.sscore.ex.ScoreException;
import uk.co.dolphin_com.sscore.playdata.PlayData;
import uk.co.dolphin_com.sscore.playdata.UserTempo;

public class PracticeCameraActivity extends BaseActivity implements ScoreViewOptions {
    private static final boolean DEBUG = false;
    private static final String TAG = "PracticeCameraActivity";

    private ImageView recordButton;
    private CameraGLView cameraView;

    /**
     * True from the first record tap until stop, close or onPause; segment callbacks read it to
     * tell whether the segment they receive is the last one.
     */
    private boolean recording = false;
    /**
     * Seconds shown on screen, counted in whole steps of 1000 ms by timerRunnable, so 65 ticks
     * give 65000 ms.
     */
    private long elapsedMillis = 0;
    private String timeText = "";
    /**
     * When true, timerRunnable stops reposting itself, which freezes the time label.
     */
    private boolean stopped = false;

    /**
     * Paths of the single-file audio segments only; onDestroy deletes these, while the final video
     * and audio pair is not added here.
     */
    private ArrayList<String> recordedFiles;
    private CountDownTimer countDownTimer;

    // SDK
    private SeeScoreView seeScoreView;
    private float zoomLevel;
    private SScore score;
    private String musicId, musicName, mp4Url;
    /**
     * Set when the upload reply has a null URL, so that message 2 can save the result without a
     * video link instead of waiting for one.
     */
    private boolean uploadFailed;
    /** Set when this screen saves its result: other screens' saved records (event 12) are not this one's. */
    private boolean resultSaved;
    private Player player;
    private String audioFilePath;
    private String videoPath;
    /**
     * Index of the next audio segment to send, incremented after each send, so segments are
     * numbered 0, 1, 2 in arrival order.
     */
    private int noteCount = 0;
    /**
     * Start time of the next segment in ms; each segment's end becomes the next start, so the
     * segments tile the recording without gaps.
     */
    private long segmentStartMillis = 0;
    private long segmentEndMillis = 0;
    /**
     * -1 while recording or before any stop; after a stop it holds noteCount as counted after the
     * last segment, and serves both as the completeness check argument and as the index that
     * starts result polling.
     */
    private int lastNoteIndex = -1;
    /**
     * Guards tryFindMusicByNotes so that only one note search is in flight; cleared on stop.
     */
    private boolean searchingByNotes = false;
    /**
     * Counts scheduled result polls; it is not reset elsewhere in this class, so maxRetries caps
     * polling for the whole activity lifetime.
     */
    private int retryCount = 0;
    private int maxRetries = 30;

    private MediaPlayer mediaPlayer;
    private PermissionDialog permissionDialog;

    private ActivityPracticeCameraBinding binding;
    /**
     * Read from and persisted to the user preference ignoreRepeats; passed to Player and sent as 1
     * or 0 with the saved result.
     */
    private boolean ignoreRepeats;

    /**
     * Main-thread handler keyed by message code: 1 polls for note completeness and requests the
     * assessment, 2 saves the result, 3 reports the gallery save, and 4 copies the video to the
     * gallery.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // Polling needs the Player's play data, which exists only after the score layout
                // completes; until then it just reschedules.
                if (player != null && player.getPlayData() != null) {
                    // Asks whether all segments up to lastNoteIndex have been transcribed; only
                    // then is the whole audio file encoded and sent with a JSON built from the
                    // score's play data.
                    if (LogicMusicConvert.getInstace().checkNotesIntegrality(lastNoteIndex)) {
                        // 开始请求结果
                        try {
                            String pcmBase64 = FileUtils.fileToBase64(new File(audioFilePath));
                            LogicMusicConvert.getInstace().getMusicNotesResult(musicId, pcmBase64, LogicMusicConvert.getInstace().generateJsonFromPlayData(player.getPlayData(), musicName));
                        } catch (JSONException e) {
                            // A JSONException while building the request is rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    } else {
                        // 继续等待拿结果
                        scheduleNoteRetry();
                    }
                } else {
                    // 播放数据未就绪，稍后重试
                    scheduleNoteRetry();
                }
            } else if (msg.what == 2) {
                // 拿到本地envalt缓存
                Vertical testResult = LogicMusicConvert.getInstace().getLocalTestResult(musicId);
                // Message 2 is sent both on the result event and on the upload reply, so a missing
                // local result simply waits for the other sender.
                if (testResult == null) {
                    Log.e("mTEST", "测评结果为空");
                    return;
                }
                Log.e("mTEST", "测评结果为空" + "fouceUploadResult=" + uploadFailed + " mp4Url=" + mp4Url);
                // Proceeds only once the upload has either failed or returned a URL; if the result
                // arrives first it waits, and the upload reply sends message 2 again.
                if (!uploadFailed && mp4Url == null) {
                    // 视频上传尚未返回
                    return;
                }
                Log.e("mTEST", "上传测评结果");
                // Kept in AppConfig so other screens can read the latest assessment.
                AppConfig.latestTestResult = testResult;
                // Copies the word feedback fields and the overall score from the Vertical into the
                // TestResult sent with the upload.
                TestResult testResult1 = new TestResult(testResult.getReslut_word().getFlase_all_word(), testResult.getReslut_word().getEmotion(), testResult.getReslut_word().getRhythm(), testResult.getReslut_word().getIntegrity(), testResult.getReslut_word().getImproved(), testResult.getReslut_word().getAll_word(), testResult.getReslut().getScore());
                // 保存并上传远端
                int repeatedly = ignoreRepeats ? 1 : 0;
                // Set before uploading so that the save reply (music event 12) is handled by this
                // screen.
                resultSaved = true;
                LogicMusic.getInstance().uploadTestResult(musicName, 0, null, mp4Url, null, new Gson().toJson(testResult), testResult1, repeatedly);
            } else if (msg.what == 3) {
                // Code 3 is sent only from the code 4 thread after the gallery insert succeeds.
                hideLoading();
                MessageDialogFragment dialog = new MessageDialogFragment(getString(R.string.insert_media_toast));
                dialog.show(getSupportFragmentManager(), getString(R.string.insert_media_toast));
            } else if (msg.what == 4) {
                // File copying runs off the main thread; the result comes back through the handler
                // as code 3 so the dialog is shown on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String dcimPath = FileUtils.buildDcimPath(".mp4");
                        FileUtils.copyFile(videoPath, dcimPath);
                        boolean result = FileUtils.insertVideoToGallery(dcimPath, PracticeCameraActivity.this);
                        if (result) {
                            handler.sendEmptyMessage(3);
                        }

                    }
                }).start();
            }
        }
    };

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int id = view.getId();
            // The record button toggles: the first tap resets all per-take state and starts
            // capture, and the next tap stops recording.
            if (id == R.id.record_button) {
                if (!recording) {
                    // Clears notes and results from any earlier take so the completeness check and
                    // the note search see only this take.
                    LogicMusicConvert.getInstace().clearMusicNotes();
                    LogicMusicConvert.getInstace().clearTestResult();
                    segmentStartMillis = 0;
                    noteCount = 0;
                    recording = true;
                    lastNoteIndex = -1;

                    boolean audioGranted = ContextCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;

                    // Capture starts straight away only when audio is granted; otherwise the
                    // camera-then-audio permission chain runs, and the user taps again afterwards.
                    if (audioGranted) {
                        startCapture();
                    } else {
                        requestCameraPermission();
                    }

                } else {
                    recordButton.setImageResource(R.mipmap.icon_video_record_start);
                    // Stopping makes the camera deliver its last audio segment and then the final
                    // video and audio pair through recordListener.
                    cameraView.stopRecording();
                    recording = false;
                    stopped = true;
                    searchingByNotes = false;
                    // White text marks that the repeats toggle is usable again, since
                    // toggleIgnoreRepeats acts only when not recording.
                    binding.repeatsText.setTextColor(getColor(R.color.white));
                }
            } else if (id == R.id.btn_close) {
                // Closing stops any recording before finishing, so no capture stays open.
                cameraView.stopRecording();
                recording = false;
                stopped = true;
                finish();
            }
        }
    };

    private final RecordListener recordListener = new RecordListener() {
        @Override
        public void onAudioRecordStarted() {
        }

        @Override
        public void onAudioRecordStopped() {
        }

        @Override
        public void onVideoRecordStarted() {
        }

        @Override
        public void onVideoRecordStopped() {
        }

        @Override
        public void onChangeFileStopped(long time, String... paths) {
            Log.i("PracticeCameraActivity", "onChangeFileStopped time: " + time);
            for (String path : paths) {
                Log.i("PracticeCameraActivity", "onChangeFileStopped: " + path);
            }

            // A non-positive duration means the take failed, so the user is told and the loading
            // view is hidden on the UI thread.
            if (time > 0) {
                if (paths.length == 2) {
                    // For the final pair, index 0 is the video and index 1 is the full audio file
                    // read later by message 1.
                    videoPath = paths[0];
                    audioFilePath = paths[1];
                    // With a known piece the video is uploaded after 1 s; without one, upload
                    // waits until music event 11 supplies the id.
                    if (!TextUtils.isEmpty(musicId)) {
                        // 如果有MusicId，上传视频
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogicDownload.getInstance().upload(videoPath);
                                Log.e("上传", "----开始上传" + videoPath);
                            }
                        }, 1000);

                        showLoading(getString(R.string.text_under_assessment));
                    }
                    showLoading(getString(R.string.please_wait), false);
                    // Message 4 copies the video to the gallery 1 s later in either case.
                    handler.sendEmptyMessageDelayed(4, 1000);
                } else if (paths.length == 1) {
                    String audioPath = paths[0];
                    recordedFiles.add(audioPath);
                    String pcmBase64 = FileUtils.fileToBase64(new File(audioPath));
                    // Example: segments of 10000, 8000 and 5000 ms are sent as [0,10000],
                    // [10000,18000] and [18000,23000] with indexes 0, 1 and 2.
                    segmentEndMillis = segmentStartMillis + time;
                    Log.i("PracticeCameraActivity", "onChangeFileStopped: " + noteCount + "  " + segmentStartMillis + "  " + segmentEndMillis);
                    LogicMusicConvert.getInstace().getMusicNotes(noteCount, (int) segmentStartMillis, (int) segmentEndMillis, pcmBase64);
                    noteCount++;
                    // If recording was already stopped, this was the last segment, so
                    // lastNoteIndex takes the segment count, which is 3 in the example above.
                    if (!recording) {
                        lastNoteIndex = noteCount;
                    }
                    segmentStartMillis = segmentEndMillis;
                }
            } else {
                // 弹窗提示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PracticeCameraActivity.this, "录制失败", Toast.LENGTH_LONG).show();
                        hideLoading();
                    }
                });
            }
        }
    };

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 1000 ms until stopped is set, so the label grows by one second
            // per tick.
            if (!stopped) {
                // 每秒更新一次
                elapsedMillis += 1000;
                timeText = DisplayTextUtil.formatDuration(elapsedMillis);
                binding.tvTime.setText(timeText);
                scheduleTimeUpdate();
            }
        }
    };

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe
    public void onDownloadEvent(LogicDownload.DownloadEvent event) {
        loadScoreFile();
    }

    @Subscribe
    public void onMusicEvent(LogicMusic.MusicEvent event) {
        // Event 8 reloads the score; event 11 carries a Music found by name; event 12 is the reply
        // to saving the assessment.
        if (event.id == 8) {
            loadMusicScore();
        } else if (event.id == 11) {
            hideLoading();
            Music entity = event.music;
            if (entity != null) {
                musicId = entity.getId();
                loadMusicScore();
                // If the take has already ended, the id arrived late, so the video upload and
                // result polling that were skipped at stop time start here.
                if (!recording){
                    if (videoPath != null) {
                        LogicDownload.getInstance().upload(videoPath);
                    }
                    showLoading(getString(R.string.text_under_assessment));
                    scheduleNoteRetry();
                }
            } else {
                Toast.makeText(this, "暂未收录此曲目", Toast.LENGTH_LONG).show();
            }
        } else if (event.id == 12 && resultSaved) {
            hideLoading();
            Intent intent = new Intent(PracticeCameraActivity.this, TestResultActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("music_id", musicId);
            bundle.putString("url", videoPath);
            bundle.putInt("test_type", 1);
            // Passes the saved-result count and percentage from the event, together with the
            // repeats flag, so the result screen shows the same settings as the take.
            bundle.putInt("count", event.entity.count);
            bundle.putFloat("percentage", event.entity.percentage);
            int repeatedly = ignoreRepeats ? 1 : 0;
            bundle.putInt("repeatedly", repeatedly);
            intent.putExtras(bundle);
            startActivity(intent);
            // Clears the counters before finishing so a reused instance does not keep segment
            // state.
            resetAndFinish();
        }
    }

    @Subscribe
    public void onMusicConvertEvent(LogicMusicConvert.MusicConvertEvent event) {
        // Event 1 is a transcribed segment, event 4 is the assessment result, and event 5 is the
        // outcome of a note search.
        if (event.id == 1) {
            // The segment whose index equals lastNoteIndex starts polling; with no music id yet,
            // polling waits for music event 11.
            if (lastNoteIndex == event.index && musicId != null) {
                scheduleNoteRetry();
            }

            // Only while recording, after the first segment, and once at least 31 notes are known,
            // is a search by notes tried.
            if (event.index > 0 && recording && LogicMusicConvert.getInstace().getAllMusicNotesCount() >= 31) {
                tryFindMusicByNotes();
            }

        } else if (event.id == 4) {
            Log.e("mTEST", "测评结果回来了");

            Vertical testResult = LogicMusicConvert.getInstace().getLocalTestResult(musicId);
            // A code of -1 or no stored result counts as failure; otherwise message 2 tries to
            // save, still gated on the upload reply.
            if (event.code != -1 && testResult != null) {
                sendTestResultMessage();
            } else {
                // ERROR
                Toast.makeText(this, "获取测评结果失败", Toast.LENGTH_SHORT).show();
            }
        } else if (event.id == 5) {
            // A non-null name leads to a detail lookup by name; null means the notes matched no
            // piece in the library.
            if (event.musicName != null) {
                // 通过音乐名获取详情
                LogicMusic.getInstance().getMusicDetailByName(event.musicName);
            } else {
                // 弹窗提示
                hideLoading();
                MessageDialogFragment dialog = new MessageDialogFragment(getString(R.string.video_not_included_toast));
                dialog.show(getSupportFragmentManager(), getString(R.string.video_not_included_toast));
            }
        }
    }

    @Subscribe
    public void onUploadEvent(LogicDownload.UploadEvent event) {
        Log.e("mTEST", "上传文件返回了 url=" + event.url);

        // The upload outcome is stored in the fields read by message 2; the save itself waits
        // until the local result also exists.
        Vertical testResult = LogicMusicConvert.getInstace().getLocalTestResult(musicId);
        if (event.url == null) {
            uploadFailed = true;

            sendTestResultMessage();

        } else {
            uploadFailed = false;
            mp4Url = event.url;
            sendTestResultMessage();
        }

    }

    /**
     * Sends code 2 through the handler so saving always runs on the main thread.
     */
    private void sendTestResultMessage() {
        final Message msg = Message.obtain();
        msg.what = 2;
        handler.sendMessage(msg);
    }

    /**
     * Requests camera first and, once it is granted or answered, chains on to audio through
     * onRequestPermissionsResult code 200.
     */
    private void requestCameraPermission() {
        String[] PERMISSIONS = {Manifest.permission.CAMERA};
        // do we have camera permission?
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The dialog explains the system prompt and is dismissed in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 200);
            permissionDialog = new PermissionDialog(this, getString(R.string.permission_camera_title), getString(R.string.permission_camera_text));
            permissionDialog.show();
        } else {
            requestAudioPermission();
        }
    }

    /**
     * Asks for audio only when it is missing; if it is already granted, nothing happens.
     */
    private void requestAudioPermission() {
        String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
        // do we have audio permission?
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 201);
            permissionDialog = new PermissionDialog(this, getString(R.string.permission_audio_title), getString(R.string.permission_audio_text));
            permissionDialog.show();
        }
    }

    @Override
    public LayoutOptions getLayoutOptions() {
        // Layout flags handed to the SeeScore view through ScoreViewOptions.
        return new LayoutOptions(false, false, false, true, false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPracticeCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        recordedFiles = new ArrayList<>();

        cameraView = binding.cameraView;
        recordButton = binding.recordButton;

        recordButton.setOnClickListener(clickListener);
        binding.btnClose.setOnClickListener(clickListener);

        binding.repeatsImage.setOnClickListener(view -> toggleIgnoreRepeats(view));
        ignoreRepeats = PrefsUtil.getUserBoolean(this, "ignoreRepeats", false);
        // The box icon is inverted: it is shown unchecked when repeats are ignored and checked
        // when they are played.
        if (ignoreRepeats) {
            Glide.with(this).load(R.mipmap.icon_box_uncheck).into(binding.repeatsImage);
        } else {
            Glide.with(this).load(R.mipmap.icon_box_checked).into(binding.repeatsImage);
        }
        requestCameraPermission();

        setupScoreView();

        startCountdownTimer(15000);
    }

    /**
     * Plays assets/speaker/<prompt>.mp3, releasing any earlier MediaPlayer first; an IOException
     * such as a missing asset leaves the prompt silent.
     */
    private void playSpeakerPrompt(String prompt) {
        String filename = "speaker/" + prompt + ".mp3";

        try {
            AssetFileDescriptor descriptor = getAssets().openFd(filename);
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor can be closed once the data source is set, because setDataSource has
            // already taken the file descriptor.
            descriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
        }
    }

    /**
     * Stops without releasing; release happens on the next prompt or in onDestroy.
     */
    private void stopPrompt() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }
    }

    private void startCountdownTimer(long totalMillis) {
        // Ticks come about every 5000 ms; the first tick, near 15000, fails the 12000 check, so
        // the later ticks and onFinish replay the prompt until startCapture cancels it.
        countDownTimer = new CountDownTimer(totalMillis, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (millisUntilFinished < 12000) {
                    playSpeakerPrompt("start_video");
                }
            }

            @Override
            public void onFinish() {
                playSpeakerPrompt("start_video");
            }
        };
        // 启动计时器
        countDownTimer.start();
    }

    private void setupScoreView() {
        // Initial zoom passed to setScore.
        zoomLevel = 0.6f;
        // 创建一个OffsetCalculator来告诉CursorView如何计算偏移量
        CursorView.OffsetCalculator offsetCalculator = new CursorView.OffsetCalculator() {
            @Override
            public float getScrollY() {
                return findViewById(R.id.scrollView1).getScrollY(); // 获取ScrollView的滚动位置;
            }
        };
        CursorView cursorView = new CursorView(this, offsetCalculator);
        seeScoreView = new SeeScoreView(this, this, cursorView, getAssets(),
                new SeeScoreView.ZoomNotification() {
                    @Override
                    public void zoom(float v) {
                    }
                },
                new SeeScoreView.TapNotification() {
                    @Override
                    public void tap(int partIndexInOrigScore, int barIndexInPart, int barIndexInScore, Component[] components) {
                    }

                    @Override
                    public void longTap(int partIndexInOrigScore, int barIndexInPart, int barIndexInScore, Component[] components) {
                    }
                }
        );

        ScrollView scrollView = findViewById(R.id.scrollView1);
        scrollView.addView(seeScoreView);
        // The cursor lives in a second ScrollView laid over the score rather than inside it.
        binding.scrollView2.addView(cursorView);
        // 设置触摸事件直接传递给背景的ScrollView
        binding.scrollView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 将触摸事件直接分发给背景的ScrollView
                return scrollView.dispatchTouchEvent(event);
            }
        });

        // 添加一个全局布局监听器来获取正确的视图尺寸
        binding.scrollView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = binding.scrollView2.getWidth();
                int height = binding.scrollView2.getHeight();
                cursorView.measure(width, height);
            }
        });

    }

    /**
     * Resolves the score file in steps: fetch the music detail if it is not cached, download the
     * XML if it is not on disk, and otherwise load it; each fetch leads back here or to
     * loadScoreFile through events.
     */
    private void loadMusicScore() {
        if (musicId == null) {
            // 未获取到音乐ID
            return;
        }
        Music localMusicDetail = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        if (localMusicDetail == null) {
            // 获取详情
            LogicMusic.getInstance().getMusicDetail(musicId);
        } else {
            String filePath = LogicFileCache.getInstance().getFileCachePath(ApiUrls.backupBaseUrl + localMusicDetail.getMusicForSdk(), LogicFileCache.FILE_TYPE_XML);
            File file = new File(filePath);
            if (!file.exists()) {
                LogicDownload.getInstance().download(ApiUrls.backupBaseUrl + localMusicDetail.getMusicForSdk(), LogicFileCache.FILE_TYPE_XML);
            } else {
                loadScoreFile();
            }
        }
    }

    private void tryFindMusicByNotes() {
        // Only one search runs at a time, and none runs once a music id is known.
        if (!searchingByNotes && TextUtils.isEmpty(musicId)) {
            searchingByNotes = true;
            LogicMusicConvert.getInstace().findMusicByNotes();
        }
    }

    private void loadScoreFile() {
        if (musicId == null) {
            // 未获取到音乐ID
            return;
        }
        Music localMusicDetail = LogicMusic.getInstance().getLocalMusicDetail(musicId);
        // musicName is set here and later sent with the assessment request and the saved result.
        musicName = localMusicDetail.getMusicName();
        uk.co.dolphin_com.sscore.LoadOptions opts = new uk.co.dolphin_com.sscore.LoadOptions(LicenceKeyInstance.SeeScoreLibKey, true);
        String filePath = LogicFileCache.getInstance().getFileCachePath(DisplayTextUtil.toAbsoluteUrl(localMusicDetail.getMusicForSdk()), LogicFileCache.FILE_TYPE_XML);
        File file = new File(filePath);

        try {
            if (file.exists()) {
                score = SScore.loadXMLFile(file, opts);
                // The Player is created only after layout completes, which is why message 1 polls
                // until play data exists.
                seeScoreView.setLayoutCompletionHandler(new Runnable() {
                    @Override
                    public void run() {
                        createPlayer();
                    }
                });
                // 创建用于显示乐谱的 ArrayList<Boolean>,如果所有部件都显示,则可以传递 null 或空数组
                ArrayList<Boolean> partsToDisplay = new ArrayList<>();
                // 设置乐谱并进行初始渲染
                seeScoreView.setScore(score, partsToDisplay, zoomLevel);
            }
        } catch (ScoreException e) {
            e.printStackTrace();
        }
    }

    private Player createPlayer() {
        try {
            // All parts and staves are enabled at MIDI instrument 0; since the metronome is off,
            // part volume is 1.0.
            player = new Player(score, new FixedUserTempo(), this, true, ignoreRepeats, new uk.co.dolphin_com.sscore.playdata.PlayData.PlayControls() {

                @Override
                public boolean getPartEnabled(int part) {
                    return true;
                }

                @Override
                public boolean getPartStaffEnabled(int part, int staff) {
                    return true;
                }

                @Override
                public int getPartMIDIInstrument(int part) {
                    return 0;
                }

                @Override
                public float getPartVolume(int part) {
                    return getMetronomeEnabled() ? 0.5f : 1.0f;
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
                public int getMidiKeyForMetronome() {
                    return 0;
                }
            }, -1, -1, 0);
        } catch (Player.PlayerException e) {
            // On failure player stays unset, so message 1 keeps rescheduling until retries run
            // out.
            System.out.println("Player error: " + e.getMessage());
            return null;
        }
        return player;
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    public void onPause() {
        // Leaving the screen stops any recording and unlocks the repeats toggle; the camera is
        // paused before super.onPause.
        cameraView.stopRecording();
        recording = false;
        binding.repeatsText.setTextColor(getColor(R.color.white));
        cameraView.onPause();
        super.onPause();
    }

    /**
     * Returns a fixed tempo of 120 and a scaling of 2, no matter what tempo the score has.
     */
    public class FixedUserTempo implements UserTempo {
        private FixedUserTempo() {
        }

        public int getUserTempo() {
            return 120;
        }

        public float getUserTempoScaling() {
            return 2;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 200 is the camera answer: any denial is toasted, then audio is requested
            // whatever the outcome.
            case 200:
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(PracticeCameraActivity.this, R.string.permission_video_error, Toast.LENGTH_LONG).show();
                    }
                }
                requestAudioPermission();
                break;
            case 201:
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(PracticeCameraActivity.this, R.string.permission_audio_error, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    /**
     * Ends the spoken countdown, restarts the timer from zero and starts recording; greying the
     * repeats text marks the toggle as locked.
     */
    private void startCapture() {
        try {
            countDownTimer.cancel();
            stopPrompt();

            stopped = false;
            elapsedMillis = 0;
            scheduleTimeUpdate();

            cameraView.startRecording(recordListener);

            recordButton.setImageResource(R.mipmap.icon_video_record_stop);
            binding.repeatsText.setTextColor(getColor(R.color.color_999999));
        } catch (IOException e) {
            recording = false;
            stopped = true;
            binding.repeatsText.setTextColor(getColor(R.color.white));
            Log.e(TAG, "startCapture:", e);
        }
    }

    private void scheduleTimeUpdate() {
        handler.postDelayed(timerRunnable, 1000);
    }

    /**
     * Schedules at most one pending code 1 message, 1 s ahead; after maxRetries scheduled polls,
     * the error message is shown instead.
     */
    public void scheduleNoteRetry() {
        if (!handler.hasMessages(1)) {
            if (retryCount == maxRetries) {
                showErrorAndExit("数据损坏，重新录制");
            } else {
                retryCount++;
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    }

    /**
     * Removes only the segment audio files; the video and full audio may still be uploading or
     * copied.
     */
    private void deleteRecordedFiles() {
        for (String path : recordedFiles) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

        recordedFiles.clear();
    }

    @Override
    public void onDestroy() {
        // Deletes segment files, stops the countdown and the prompt, and removes pending timer
        // ticks before the activity goes away.
        deleteRecordedFiles();
        countDownTimer.cancel();
        stopPrompt();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    private void showErrorAndExit(final String errorMsg) {
        // Posted to the UI thread because the retry path can be reached from event callbacks; it
        // only shows a toast and hides the loading view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(PracticeCameraActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                hideLoading();
            }
        });
    }

    private void resetAndFinish() {
        lastNoteIndex = -1;
        noteCount = 0;
        segmentStartMillis = 0;
        segmentEndMillis = 0;
        finish();
    }

    /**
     * Ignored while recording, because the Player built for the take was created with the old
     * value.
     */
    private void toggleIgnoreRepeats(View view) {
        if (!recording) {
            ignoreRepeats = !ignoreRepeats;

            if (ignoreRepeats) {
                Glide.with(this).load(R.mipmap.icon_box_uncheck).into(binding.repeatsImage);
            } else {
                Glide.with(this).load(R.mipmap.icon_box_checked).into(binding.repeatsImage);
            }

            PrefsUtil.putUserBoolean(PracticeCameraActivity.this, "ignoreRepeats", ignoreRepeats);
        }
    }

}
