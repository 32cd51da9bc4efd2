package com.example.cameralibrary;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.cameralibrary.util.MediaFileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Camera preview that records a take: the picture from the camera into an MP4 file through a
 * MediaRecorder, and the sound through a CameraRecorder (WAV parts while recording, the whole WAV
 * at the end). The preview runs while the view is resumed and its surface exists.
 */
public class CameraGLView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraGLView";
    private final CameraRecorder recorder;
    private Camera camera;
    private MediaRecorder videoRecorder;
    private File videoFile;
    private boolean resumed;
    private boolean surfaceReady;

    public CameraGLView(Context context) {
        this(context, null);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recorder = new CameraRecorder(context);
        getHolder().addCallback(this);
    }

    /** Starts the preview once the surface exists. */
    public void onResume() {
        resumed = true;
        openCamera();
    }

    /** Ends a take in progress and gives the camera back. */
    public void onPause() {
        resumed = false;
        stopRecording();
        closeCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopRecording();
        closeCamera();
    }

    /** Without camera permission, or when the camera cannot be opened, there is no preview and the MP4 stays empty. */
    private void openCamera() {
        if (camera != null || !resumed || !surfaceReady
                || getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "no camera: " + e);
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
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
        startVideo();
        final String videoPath = videoFile.getPath();
        try {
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
        } catch (Throwable t) {
            stopVideo();
            throw t;
        }
        listener.onVideoRecordStarted();
        listener.onAudioRecordStarted();
    }

    /** The picture only: the microphone belongs to the CameraRecorder. */
    private void startVideo() {
        if (camera == null) {
            return;
        }
        try {
            camera.unlock();
            videoRecorder = new MediaRecorder();
            videoRecorder.setCamera(camera);
            videoRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            videoRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            videoRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            videoRecorder.setOutputFile(videoFile.getPath());
            videoRecorder.setPreviewDisplay(getHolder().getSurface());
            videoRecorder.prepare();
            videoRecorder.start();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "no video: " + e);
            stopVideo();
        }
    }

    private void stopVideo() {
        if (videoRecorder != null) {
            try {
                videoRecorder.stop();
            } catch (RuntimeException e) {
                // stopped before any frame: the file keeps what was written
            }
            videoRecorder.release();
            videoRecorder = null;
            camera.lock();
        }
    }

    public void stopRecording() {
        stopVideo();
        recorder.stopRecord();
    }
}
