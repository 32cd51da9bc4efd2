package com.example.cameralibrary;

/**
 * Events of util.AudioRecorder, delivered on its recording threads.
 */
public interface RecordListener2 {
    /** Level of the last read while waiting for sound. */
    void onVolumeChanged(double db);

    /** Sound crossed the threshold (or startCollecting was called): reads are now kept. */
    void onCollectStart();

    /** A segment was written as WAV; a negative duration carries an error text instead. */
    void onSegmentResult(int durationMs, String pathOrError);
}
