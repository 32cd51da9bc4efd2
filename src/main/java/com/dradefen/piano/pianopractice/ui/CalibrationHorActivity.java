/*
 * Runs a middle C calibration step: it records audio, counts down, uploads the recording for
 * analysis and then moves on to the screen chosen by the caller. onCreate asks for audio and
 * storage permission, and once both are granted startRecording hands the recorder a volume
 * callback. That callback posts message 100 to the main-thread handler, which counts down from
 * five once a second, updating the label and the circular progress bar. At zero the handler stops
 * the recorder, sends the Base64 recording to LogicMusicConvert, and waits for its EventBus reply.
 * onMusicConvertEvent or the skip button then calls startNextActivity, which closes this screen.
 */
package com.dradefen.piano.pianopractice.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.app.MyApplication;
import com.dradefen.piano.pianopractice.logic.LogicAudioRecorder;
import com.dradefen.piano.pianopractice.logic.LogicMusicConvert;
import com.dradefen.piano.pianopractice.logic.base.IVolumeCallBack;

import app.binding.ActivityCalibrationHorBinding;

import org.greenrobot.eventbus.Subscribe;

public class CalibrationHorActivity extends com.dradefen.piano.pianopractice.base.BaseActivity {
    private ActivityCalibrationHorBinding binding;
    private String musicId;
    /**
     * Seconds left before upload. The progress bar shows countdown * 20, so 5 maps to 100 and 0
     * maps to 0.
     */
    private int countdown = 5;
    /**
     * Chosen from the "type" extra. Values 0, 1 and 2 select the next screen in startNextActivity;
     * any other value makes that method only finish this screen.
     */
    private int pageType = 0;

    // Counts down once per second; at zero the recording is sent for middle C detection
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 100 is posted only by the volume callback and by this handler itself. Each
            // tick schedules the next one 1000 ms later, so the chain ends only when the zero
            // branch runs or the callbacks are removed.
            if (msg.what == 100) {
                // Trace: onVolume posts the first tick after 1 s. Ticks then take countdown
                // 5→4→3→2→1→0, and the next tick lands here. The upload therefore starts about six
                // seconds after the volume trigger.
                if (countdown <= 0) {
                    // The recorder is stopped before its file is encoded. The result comes back
                    // later through onMusicConvertEvent, which hides this loading indicator.
                    LogicAudioRecorder.getInstance().stopRecordAudio();
                    showLoading("正在检测，请稍等");
                    String base64 = LogicAudioRecorder.getInstance().encodeFileToBase64();
                    LogicMusicConvert.getInstace().getMajorCResult(base64);
                    // This resets the display to the start value only. No new message is posted,
                    // so the countdown resumes only if onVolume fires again.
                    countdown = 5;
                    binding.tvProgressText.setText(countdown + "s");
                    binding.progressCircular.setProgress(countdown * 20);
                } else {
                    countdown--;
                    binding.tvProgressText.setText(countdown + "s");
                    binding.progressCircular.setProgress(countdown * 20);
                    Message msg1 = Message.obtain();
                    msg1.what = 100;
                    handler.sendMessageDelayed(msg1, 1000);
                }
            }
        }
    };

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void readIntentExtras() {
        // If an extra is missing, its field keeps its default: pageType 0 and a null musicId.
        Intent extras = getIntent();
        Bundle bundle = extras.getExtras();

        if (bundle != null && bundle.containsKey("type")) {
            pageType = bundle.getInt("type");
        }

        if (bundle != null && bundle.containsKey("musicId")) {
            musicId = bundle.getString("musicId");
        }
    }

    @Subscribe
    public void onMusicConvertEvent(LogicMusicConvert.MusicConvertEvent event) {
        // Only event id 2 is handled. Both outcomes continue to the next screen: a result of 0
        // goes straight on after the result toast, and any other value shows an extra warning
        // toast first.
        if (event.id == 2) {
            hideLoading();
            Toast.makeText(MyApplication.getInstance().getApplicationContext(), "中央C结果:" + event.majorCResult, Toast.LENGTH_SHORT).show();
            if (event.majorCResult == 0) {
                startNextActivity();
            } else {
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), "钢琴音不准，会影响测评的结果哦～", Toast.LENGTH_SHORT).show();
                startNextActivity();
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalibrationHorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleView.tvTitle.setText("中央C校准");
        binding.titleView.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.titleView.btnSkip.setVisibility(View.VISIBLE);
        // Removing every pending handler message breaks the countdown chain, so no upload happens
        // after skipping. The convert logic is told to skip before navigation.
        binding.titleView.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭定时器
                handler.removeCallbacksAndMessages(null);
                LogicAudioRecorder.getInstance().stopRecordAudio();
                LogicMusicConvert.getInstace().skipCurrentMajorC();
                startNextActivity();
            }
        });

        binding.titleView.btnBack.setImageResource(R.mipmap.icon_back_white);
        binding.titleView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If both permissions are already granted, recording starts at once. Otherwise the answer
        // arrives in onRequestPermissionsResult.
        checkAudioPermission();
        Toast.makeText(this, "长按中央C校准钢琴", Toast.LENGTH_SHORT).show();
        Toast.makeText(this, "提示:声音大于35分贝自动录音倒计时", Toast.LENGTH_LONG).show();
    }

    private void checkAudioPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // Both permissions are requested together with request code 200 as soon as either one
            // is missing.
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, permissions, 200);
                    return;
                }
            }
            startRecording();
        }
    }

    /**
     * Type 0 goes to VoiceTestStartActivity and type 2 to PracticeActivity, each with musicId.
     * Type 1 goes to PracticeCameraActivity with no extras. This screen finishes in every case, so
     * it does not stay on the back stack.
     */
    private void startNextActivity() {
        if (pageType == 0) {
            Intent intent = new Intent(this, VoiceTestStartActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("musicId", musicId);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (pageType == 1) {
            Intent intent = new Intent(this, PracticeCameraActivity.class);
            startActivity(intent);
        } else if (pageType == 2) {
            Intent intent = new Intent(this, PracticeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("musicId", musicId);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        finish();
    }

    /**
     * Only RECORD_AUDIO is re-checked here. When the user comes back from settings without
     * granting it, this returns quietly and nothing is recorded.
     */
    public void startRecording() {
        int res = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (res != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The countdown is started only by the recorder invoking onVolume. Each call queues its
        // own delayed tick.
        LogicAudioRecorder.getInstance().startRecordAudio(new IVolumeCallBack() {
            @Override
            public void onVolume() {
                Message msg = Message.obtain();
                msg.what = 100;
                handler.sendMessageDelayed(msg, 1000);
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After the settings screen returns, recording starts if the audio permission is granted.
        if (requestCode == 200) {
            startRecording();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (requestCode == 200) {
                // A single denied entry, including storage, sends the user to this app's details
                // page in system settings. That page is opened with the same request code 200, and
                // its return triggers onActivityResult and another startRecording attempt.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent();
                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 200);
                        return;
                    }
                }
                startRecording();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the recorder and clearing queued ticks keeps any countdown tick or upload from
        // running against this activity's views after it is destroyed.
        LogicAudioRecorder.getInstance().stopRecordAudio();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
