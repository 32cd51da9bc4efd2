package com.example.cameralibrary.encoder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;

import com.example.cameralibrary.util.AudioStreamWriter;
import com.example.cameralibrary.util.MediaFileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the microphone (44.1 kHz, mono, 16-bit PCM) on its own thread through an
 * AudioStreamWriter, which cuts a WAV part every few seconds. stop() turns the whole recording into
 * one WAV file. The callback runs on worker threads.
 */
public class AudioEncoder {
    public interface EncodeCallback {
        /** A part was written; a duration of -1 carries an error text instead of a path. */
        void onPartResult(long durationMs, String pathOrError);

        void onRecordResult(long durationMs, String outputName, String wavPath);
    }

    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private final AudioStreamWriter writer;
    private AudioRecord audioRecord;
    private Thread recordThread;
    private volatile boolean recording;
    private File pcmFile;
    private File wavFile;

    public AudioEncoder(EncodeCallback callback) {
        writer = new AudioStreamWriter(callback);
    }

    /** Fails when the recording folder cannot be written or the microphone cannot be opened. */
    public void start() throws IOException {
        pcmFile = MediaFileUtil.getInstance().createFile(Environment.DIRECTORY_MUSIC, ".pcm");
        wavFile = MediaFileUtil.getInstance().createFile(Environment.DIRECTORY_MUSIC, ".wav");
        if (pcmFile == null || wavFile == null) {
            throw new IOException("recording folder is not writable");
        }
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
            throw new IOException("microphone unavailable");
        }
        writer.start2(pcmFile);
        audioRecord.startRecording();
        recording = true;
        recordThread = new Thread(() -> {
            ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
            while (recording) {
                buffer.clear();
                int read = audioRecord.read(buffer, bufferSize);
                if (read > 0) {
                    // Exposes exactly the bytes read, whether or not read moved the position.
                    buffer.position(read);
                    buffer.flip();
                    writer.write(buffer, read);
                }
            }
        });
        recordThread.start();
    }

    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        // finish writes the last part and the whole WAV; stop then closes the PCM stream and
        // clears the recording folder for the next take.
        writer.finish(pcmFile.getPath(), wavFile.getPath());
        writer.stop();
    }
}
