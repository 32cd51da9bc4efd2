package com.example.cameralibrary;

/**
 * Events of CameraRecorder (onRecord*) and CameraGLView (on*RecordStarted/Stopped), delivered on
 * the main thread.
 */
public interface RecordListener {
    /**
     * One path: a WAV part cut while recording goes on. Two paths: the recording has stopped;
     * the first is the recording's name (CameraRecorder) or video file (CameraGLView), the second
     * the whole recording as WAV. A duration of 0 or less means a failure, and the one path is
     * then an error text.
     */
    void onChangeFileStopped(long durationMs, String... paths);

    default void onRecordStart() {
    }

    default void onRecordPause() {
    }

    default void onRecordResume() {
    }

    default void onRecordStop() {
    }

    default void onAudioRecordStarted() {
    }

    default void onAudioRecordStopped() {
    }

    default void onVideoRecordStarted() {
    }

    default void onVideoRecordStopped() {
    }
}
