/*
 * Checks the piano's middle C before an evaluation or practice screen opens. Once permissions are
 * in place, recording starts, and the recorder's volume callback starts a countdown on a
 * main-thread handler; when it runs out, the recording is stopped, Base64-encoded and sent to
 * LogicMusicConvert. The result comes back through EventBus as a MusicConvertEvent with id 2, and
 * proceed then opens the next screen selected by the "type" extra and closes this one. The skip
 * button stops recording, drops pending countdown messages and proceeds right away.
 */
package com.dradefen.piano.pianopractice.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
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

import app.binding.CalibrationBinding;

import org.greenrobot.eventbus.Subscribe;

import com.dradefen.piano.pianopractice.base.BaseActivity;

public class CalibrationActivity extends BaseActivity {



    /**
     * Seconds left in the countdown; it sits at 5 whenever no countdown is running.
     */
    private int countdown = 5;
    private String musicId;//曲谱id

    /**
     * 0 leads to VoiceTestStartActivity, 1 to PracticeCameraActivity; any other value just closes
     * this screen in proceed.
     */
    private int targetType = 0;//是否是测评
    private boolean ignoreRepeats;//测评时是否忽略重复

    private CalibrationBinding binding;

    /**
     * Each message with what 100 ticks the countdown once and schedules the next tick one second
     * later. Trace: onVolume posts the first tick after 1s, ticks take countdown 5→4→3→2→1→0, and
     * the sixth tick sees 0 and submits, so submission comes about six seconds after the callback.
     * Progress is countdown*20, giving 100 at 5 and 0 at 0.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 100:
                    if (countdown <= 0) {
                        LogicAudioRecorder.getInstance().stopRecordAudio();
                        showLoading("正在检测，请稍等");
                        String data = LogicAudioRecorder.getInstance().encodeFileToBase64();
                        LogicMusicConvert.getInstace().getMajorCResult(data);

                        // Resets the countdown and its display to the starting 5s and full
                        // progress so the next run starts fresh.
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
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("type")) {
            targetType = extras.getInt("type");
        }
        if (extras != null && extras.containsKey("musicId")) {
            musicId = extras.getString("musicId");
        }
        // Defaults to false when the activity starts without extras.
        ignoreRepeats = extras != null && extras.getBoolean("ignoreRepeats", false);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Only event id 2 is handled; other ids are ignored. Both result branches proceed, and a
     * nonzero majorCResult only adds a warning toast first.
     */
    @Subscribe
    public void onMusicConvertEvent(LogicMusicConvert.MusicConvertEvent event) {
        switch (event.id) {
            case 2:
                hideLoading();
                Toast.makeText(MyApplication.getInstance().getApplicationContext(), "中央C结果:" + event.majorCResult, Toast.LENGTH_SHORT).show();
                if (event.majorCResult == 0) {//钢琴音校准了
                    proceed();

                }else {
                    Toast.makeText(MyApplication.getInstance().getApplicationContext(), "钢琴音不准，会影响测评的结果哦～", Toast.LENGTH_SHORT).show();
                    proceed();
                }
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CalibrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        binding.titleLayout.tvTitle.setText("中央C校准");
        binding.titleLayout.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        binding.titleLayout.btnSkip.setVisibility(View.VISIBLE);
        // Removing pending messages stops the countdown from submitting a recording after the user
        // has skipped.
        binding.titleLayout.btnSkip.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            LogicAudioRecorder.getInstance().stopRecordAudio();
            LogicMusicConvert.getInstace().skipCurrentMajorC();
            proceed();
        });


        binding.titleLayout.btnBack.setImageResource(R.mipmap.icon_back_white);
        binding.titleLayout.btnBack.setOnClickListener(v -> {
            finish();
        });

        checkPermissions();

        Toast.makeText(this, "长按中央C校准钢琴", Toast.LENGTH_SHORT).show();
        Toast.makeText(this, "提示:声音大于35分贝自动录音倒计时", Toast.LENGTH_LONG).show();
    }

    /**
     * Stops recording and drops queued ticks so no countdown message runs against a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        LogicAudioRecorder.getInstance().stopRecordAudio();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 200 matches the request in checkPermissions. A single denied permission
            // sends the user to this app's system settings page, again with code 200, so
            // onActivityResult retries; if all are granted, recording starts.
            if (requestCode == 200) {

                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Intent intent=new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent,200);
                        return;
                    }
                }
                startRecording();
            }
        }

    }


    /**
     * Returns silently without RECORD_AUDIO, which lets onActivityResult call this whatever the
     * user did on the settings page.
     */
    public void startRecording() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {//禁止录音
            return;
        }
        LogicAudioRecorder.getInstance().startRecordAudio(new IVolumeCallBack() {
            @Override
            public void onVolume() {
                Message msg = Message.obtain();
                msg.what = 100;
                handler.sendMessageDelayed(msg, 1000);

            }
        });
    }

    /**
     * 检查录音和存储权限
     */
    private void checkPermissions() {
        // Requests both permissions together as soon as one is missing and stops there; recording
        // then starts from onRequestPermissionsResult. If both are already granted, recording
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                int permission = ContextCompat.checkSelfPermission(this, PERMISSIONS_STORAGE[i]);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // We don't have permission so prompt the user
                    ActivityCompat.requestPermissions(
                            this,
                            PERMISSIONS_STORAGE,
                            200
                    );
                    return;
                }
            }
            startRecording();
        }
    }

    /**
     * ignoreRepeats is always put in the bundle, but the bundle, with musicId, is attached only
     * for type 0; the type 1 intent carries no extras. The finish call removes this screen, so
     * going back does not return to the calibration step.
     */
    private void proceed() {
        Bundle extras = new Bundle();
        extras.putBoolean("ignoreRepeats", ignoreRepeats);
        if (targetType == 0) {//测评
            Intent intent = new Intent(this, VoiceTestStartActivity.class);
            extras.putString("musicId", musicId);
            intent.putExtras(extras);
            startActivity(intent);
        } else if (targetType == 1) {
            Intent intent = new Intent(this, PracticeCameraActivity.class);
            startActivity(intent);
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 200 : {
                // After the settings screen returns, recording starts if the audio permission is granted.
                startRecording();
                break;
            }
            default:

                break;
        }
    }
}
