package com.example.cameralibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.cameralibrary.encoder.AudioEncoder;
import com.example.cameralibrary.util.MediaFileUtil;

import java.io.IOException;

/**
 * Audio-only recorder: records the microphone into a WAV file, handing over a WAV part every few
 * seconds. The listener hears everything on the main thread.
 */
public class CameraRecorder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordListener listener;
    private AudioEncoder encoder;

    public CameraRecorder(Context context) {
        MediaFileUtil.getInstance().setContext(context.getApplicationContext());
    }

    /** A null listener hears nothing more, including the results of a stop in progress. */
    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    public void startRecord(RecordListener recordListener) throws IOException {
        listener = recordListener;
        encoder = new AudioEncoder(new AudioEncoder.EncodeCallback() {
            @Override
            public void onPartResult(long durationMs, String pathOrError) {
                deliver(durationMs, pathOrError);
            }

            @Override
            public void onRecordResult(long durationMs, String outputName, String wavPath) {
                deliver(durationMs, outputName, wavPath);
            }
        });
        try {
            encoder.start();
        } catch (IOException e) {
            encoder = null;
            throw e;
        }
        if (listener != null) {
            listener.onRecordStart();
        }
    }

    /** Does nothing when not recording. */
    public void stopRecord() {
        if (encoder == null) {
            return;
        }
        encoder.stop();
        encoder = null;
        if (listener != null) {
            listener.onRecordStop();
        }
    }

    private void deliver(long durationMs, String... paths) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onChangeFileStopped(durationMs, paths);
            }
        });
    }
}
