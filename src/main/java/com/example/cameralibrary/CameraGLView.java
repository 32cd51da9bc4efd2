package com.example.cameralibrary;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.example.cameralibrary.util.MediaFileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview that records a take: the sound through a CameraRecorder (WAV parts while
 * recording, the whole WAV at the end) and the picture into an MP4 file. This build has no camera,
 * so the preview stays empty and the MP4 file is created without frames.
 */
public class CameraGLView extends SurfaceView {
    private final CameraRecorder recorder;
    private File videoFile;

    public CameraGLView(Context context) {
        this(context, null);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recorder = new CameraRecorder(context);
    }

    /** Where a camera's preview would start. */
    public void onResume() {
    }

    /** Where a camera's preview would stop. */
    public void onPause() {
    }

    /**
     * The final callback gives the video file and the whole WAV; parts are passed on as they come.
     */
    public void startRecording(RecordListener listener) throws IOException {
        // Made before the audio files, so that the WAV parts go to the audio folder.
        videoFile = MediaFileUtil.getInstance().createFile(Environment.DIRECTORY_MOVIES, ".mp4");
        if (videoFile == null || !(videoFile.exists() || videoFile.createNewFile())) {
            throw new IOException("video folder is not writable");
        }
        final String videoPath = videoFile.getPath();
        recorder.startRecord(new RecordListener() {
            @Override
            public void onChangeFileStopped(long durationMs, String... paths) {
                if (paths.length == 2) {
                    listener.onAudioRecordStopped();
                    listener.onVideoRecordStopped();
                    listener.onChangeFileStopped(durationMs, videoPath, paths[1]);
                } else {
                    listener.onChangeFileStopped(durationMs, paths);
                }
            }
        });
        listener.onVideoRecordStarted();
        listener.onAudioRecordStarted();
    }

    public void stopRecording() {
        recorder.stopRecord();
    }
}
