/*
 * Captures mono 16-bit PCM at 44100 Hz from the microphone on a background thread, reports a
 * volume level until it passes a threshold, then buffers the audio and cuts it into numbered WAV
 * segments on demand. start3 must run first, because it stores the listener and cache path and
 * creates the buffer the capture loop appends to. Once collecting and flushRequested are both set,
 * each read is added to pcmBuffer. requestSplit then makes the loop pass a copy to
 * convertSegmentToWav, which writes the file and reports its duration on its own thread. stop ends
 * the loop and resets the flags and the segment counter.
 */
package com.example.cameralibrary.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import com.example.cameralibrary.RecordListener2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AudioRecorder {

    private String LOG_TAG = "SingleFileLoopAudioRecorder";
    public static final int SAMPLE_RATE = 44100;                // 音频采样率
    public static final int CHANNEL_CONFIG_MONO = 1;      // 单通道设备
    public static final int AUDIO_FORMAT_PCM16 = AudioFormat.ENCODING_PCM_16BIT; // 16-bit PCM
    /**
     * Written by start3 and stop on the caller's thread and read by the capture loop, so it is
     * volatile and the loop sees the stop.
     */
    private volatile boolean recording = false;

    private Thread recordThread;
    private Thread writeThread;

    private RecordListener2 listener;

    private AudioRecord audioRecord;

    /**
     * Compared against the decibel value computed for each read while not collecting; a read
     * louder than this starts collection.
     */
    private int silenceThreshold = 35;
    /**
     * Holds one byte[] per read in capture order; start3 replaces it and each split empties it.
     */
    private volatile ArrayList pcmBuffer;
    /**
     * While true, the volume check and threshold trigger are skipped for every read.
     */
    private volatile boolean collecting = false;
    /**
     * Gates appending. cancelFlush clears only this flag, so buffering pauses while collecting
     * stays true and the threshold cannot retrigger it.
     */
    private volatile boolean flushRequested = false;

    private String cacheDir;
    /**
     * Set from any thread and consumed by the capture loop on the next read it appends, so a split
     * only happens while collecting and flushRequested are true.
     */
    private volatile boolean splitRequested = false;

    /**
     * Raised under the object's lock for each segment and reset to 0 by stop, so numbering
     * restarts at 1 for every session.
     */
    public int partCount = 0;
    // 单例模式
    private static AudioRecorder instance = null;

    private AudioRecorder() {}

    public static AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /**
     * The segment is a copy made by the capture loop, so the writer thread owns it. It is never
     * empty, because the read that triggered the split is added before the copy.
     */
    private void convertSegmentToWav(ArrayList segment) {
        final int part;
        // Increment and read happen as one locked step, so overlapping writer threads still get
        // distinct part numbers.
        synchronized (this) {
            partCount +=1;
            part = partCount;
        }
        // The field is overwritten on every call; all listener callbacks for the segment run on
        // this thread, not the capture thread.
        writeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Numbered before the writer thread starts. The path has no separator, so part 3 is
                // ".../jerboa_audio_cache3.wav".
                String wavPath = cacheDir + part + ".wav";
                if (MediaFileUtil.getInstance().writePcmChunksToWav(segment, wavPath, false)) {
                    try {
                        // MediaPlayer reports milliseconds, narrowed here to int.
                        listener.onSegmentResult((int)MediaFileUtil.getInstance().getDuration(wavPath), wavPath);
                    } catch (IOException e) {
                        // A duration failure is reported to the listener as a failed segment.
                        Log.w(LOG_TAG, "getDuration  " + wavPath + "  fail", e);
                        listener.onSegmentResult(-1, "getDuration  " + wavPath + "  fail");
                    }
                } else {
                    // A write failure is reported as -1 with a message in place of the path.
                    listener.onSegmentResult(-1, "makeByteToWAVFile  " + wavPath + "  fail");
                }
            }
        });
        writeThread.start();
    }

    public boolean isRecording() {
        return recording;
    }

    public void setThreshold(int threshold) {
        this.silenceThreshold = threshold;
    }

    /**
     * Starts collection by hand, exactly as the threshold branch does. The listener is called
     * without a null check, so start3 must have set it.
     */
    public void startCollecting() {
        collecting = true;
        flushRequested = true;
        listener.onCollectStart();
    }

    /**
     * 开始录音
     */
    public void start3(RecordListener2 listener, Context context) {
        // Save listener
        this.listener = listener;
        // Set cache dir (wav)
        cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/jerboa_audio_cache";

        // Setup pcm buffer
        pcmBuffer = new ArrayList();

        // 计算最小缓冲区建议值
        final int minBufferSize = android.media.AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG_MONO, AUDIO_FORMAT_PCM16);
        // minBufferSize is used both as the AudioRecord buffer size and as the size of every read
        // below.
        try {
            // 创建实例
            audioRecord = new android.media.AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL_CONFIG_MONO, AUDIO_FORMAT_PCM16, minBufferSize);
            recording = true;
            // 开始记录
            audioRecord.startRecording();
            // The loop reads through this local reference, so stop setting the field to null does
            // not change the object the loop holds.
            final AudioRecord record = audioRecord;

            // 录音线程
            recordThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // One direct buffer is reused for every read; each read's bytes are copied out
                    // before the next read overwrites them.
                    ByteBuffer byteBuffer = ByteBuffer.allocateDirect(minBufferSize);
                    while (recording && !Thread.currentThread().isInterrupted()) {
                        byteBuffer.clear();
                        // Returns the number of bytes read, or a negative error code; only
                        // positive counts are handled.
                        int readSize = record.read(byteBuffer, minBufferSize);
                        if (readSize > 0) {
                            // Setting position to readSize and then flipping gives limit readSize
                            // and position 0, so get copies exactly the bytes just read.
                            byteBuffer.position(readSize);
                            byteBuffer.flip();

                            // A new array per read, because the array itself is stored in
                            // pcmBuffer.
                            byte[] pcmBytes = new byte[readSize];
                            byteBuffer.get(pcmBytes);

                            if (listener != null && !collecting) {
                                // Squares each byte, not each 16-bit sample, and averages. If
                                // every byte is 10, the energy is 100 and db = 10·log10(100) = 20.
                                // All-zero input gives negative infinity, which never passes the
                                // threshold.
                                long sum = 0;
                                for (int i = 0; i < readSize; i++) {
                                    sum += pcmBytes[i] * pcmBytes[i];
                                }
                                double averageEnergy = (double) sum / readSize;
                                double db = 10 * Math.log10(averageEnergy);

                                listener.onVolumeChanged(db);

                                // Both flags are set here, so the same read passes the check below
                                // and is the first chunk buffered.
                                if (db > silenceThreshold) {
                                    collecting = true;
                                    flushRequested = true;
                                    listener.onCollectStart();
                                }
                            }

                            if (collecting && flushRequested) {
                                pcmBuffer.add(pcmBytes);

                                if (splitRequested) {
                                    // Copy then clear, so the writer thread reads its own list
                                    // while the loop keeps filling the emptied buffer.
                                    ArrayList segment = new ArrayList(pcmBuffer);
                                    pcmBuffer.clear();

                                    convertSegmentToWav(segment);

                                    splitRequested = false;
                                }
                            }
                        }
                    }
                }
            });
            recordThread.start();
        } catch (IllegalStateException e) {
            recording = false;
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            Log.w(LOG_TAG, "需要获取录音权限！");
        } catch (SecurityException e) {
            Log.w(LOG_TAG, "需要获取录音权限！");
        }
    }

    public void cancelFlush() {
        flushRequested = false;
    }

    /**
     * 结束录音
     */
    public void stop() {
        // recording is cleared first so the loop condition fails on its next check. The interrupt
        // is a second exit path, but it runs only when a recorder exists.
        try {
            recording = false;
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
                recordThread.interrupt();
                recordThread = null;
            }

            // pcmBuffer is not cleared here; any leftover chunks stay until the next start3
            // replaces the list.
            collecting = false;
            flushRequested = false;
            synchronized (this) {
                partCount = 0;
            }
        } catch(Exception e) {
            Log.w(LOG_TAG, e.getLocalizedMessage());
        }
    }

    /**
     * Takes effect on the next read that gets appended, not immediately.
     */
    public void requestSplit() {
        splitRequested = true;
    }
}
