/*
 * Copies PCM passed to write into a raw file and into an in-memory chunk list, and turns the list
 * into numbered WAV parts every intervalSeconds. start2 opens the file, creates the list and
 * starts a Timer whose task only raises splitPending and advances partIndex. The part file is
 * written on the next write call through flushPart, so parts are cut at chunk boundaries on the
 * caller's thread. finish writes leftover chunks as a last part and converts the whole PCM file to
 * WAV on a separate thread, reporting results through the EncodeCallback. stop cancels the timer,
 * closes the stream and resets MediaFileUtil's directory state.
 */
package com.example.cameralibrary.util;

import com.example.cameralibrary.encoder.AudioEncoder.EncodeCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AudioStreamWriter {
    private static String LOG_TAG = "AudioStreamUtil";
    private BufferedOutputStream outputStream;
    private ArrayList pcmChunks;

    private int intervalSeconds = 5;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * splitPending and partIndex are shared with the Timer thread and changed only under this
     * object's lock.
     */
    private boolean splitPending = false;
    private int partIndex = 0;
    /**
     * Refreshed from MediaFileUtil whenever it has a current directory. Until then it is null, and
     * new File(null, name) gives a relative path.
     */
    private File cacheDir; // 存放WAV片段的缓存目录
    private EncodeCallback listener;

    public AudioStreamWriter(EncodeCallback eventListener) {
        this.listener = eventListener;
    }
    public AudioStreamWriter(int interval, EncodeCallback eventListener) {
        intervalSeconds = interval;
        listener = eventListener;
    }


    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * Builds a fresh TimerTask each time, since a TimerTask can be scheduled only once.
     */
    private void createTimer() {
        cancelTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (AudioStreamWriter.this) {
                    splitPending = true;
                    partIndex++;
                }
            }
        };
    }


    /**
     * Delay and period are both intervalSeconds·1000 ms, e.g. 5 gives a first split at 5000 ms and
     * then every 5000 ms. With no timer it creates one and recurses once.
     */
    private void scheduleTimer() {
        if (timer != null) {
            timer.schedule(timerTask, intervalSeconds * 1000, intervalSeconds * 1000);
        } else {
            createTimer();
            scheduleTimer();
        }
    }


    private synchronized void flushPart() {
        if (splitPending) {
            // partIndex has already been raised by the timer or by finish, e.g. 2 gives
            // "part2.wav".
            String filename = "part" + partIndex + ".wav";

            if(MediaFileUtil.getInstance().getCurrentDir()!=null){
                cacheDir = MediaFileUtil.getInstance().getCurrentDir();

            }
            File outFile = new File(cacheDir, filename);
            convertToWav(pcmChunks, outFile.toString());

            splitPending = false;
            // A new list rather than clear(), because the conversion thread started above still
            // reads the old one.
            pcmChunks = new ArrayList(); // 清空缓冲
        }
    }

    public void stop() {
        cancelTimer();

        if (outputStream != null) {
            try {
                outputStream.close();
                outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        MediaFileUtil.getInstance().reset();
    }

    /**
     * Opening with append false truncates any existing file. If opening fails, the chunk list
     * exists but no stream or timer is set up.
     */
    public void start2(File pcmFile) {
        try {
            pcmChunks = new ArrayList();
            outputStream = new BufferedOutputStream(new FileOutputStream(pcmFile, false));
            scheduleTimer(); // 启动定时器
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the write and duration lookup on a new thread; success reports the duration in ms with
     * the path, and failure reports -1 with a message.
     */
    public void convertToWav(ArrayList list, String outputWav) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (MediaFileUtil.getInstance().writePcmChunksToWav(list, outputWav, false)) {
                    try {
                        listener.onPartResult(MediaFileUtil.getInstance().getDuration(outputWav), outputWav);
                    } catch (IOException e) {
                        listener.onPartResult(-1L, "makePCMFileToWAVFile  " + outputWav + "  fail");
                    }
                } else {
                    listener.onPartResult(-1L, "makePCMFileToWAVFile  " + outputWav + "  fail");
                }
            }
        }).start();
    }

    /**
     * Synchronized with flushPart and the timer task, so no timer split can land between the final
     * flush and the counter reset.
     */
    public synchronized void finish(String pcmName, String outputWav) {
        // Flushed first, so the conversion thread below reads every chunk written so far.
        try {
            if (outputStream != null) {
                outputStream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Leftover chunks become one more part with the next index.
        if (pcmChunks != null && !pcmChunks.isEmpty()) {
            splitPending = true;
            partIndex++;
            flushPart();
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The whole PCM file is converted and, on success, deleted.
                if (MediaFileUtil.getInstance().pcmFileToWav(pcmName, outputWav, true)) {
                    try {
                        listener.onRecordResult(MediaFileUtil.getInstance().getDuration(outputWav), MediaFileUtil.getInstance().getOutputName(), outputWav);
                    } catch (IOException e) {
                        listener.onPartResult(-1L, "makePCMFileToWAVFile  " + outputWav + "  fail");
                    }
                } else {
                    listener.onPartResult(-1L, "makePCMFileToWAVFile  " + outputWav + "  fail");
                }
            }
        }).start();
        // Counters restart for the next recording; the timer keeps running until stop.
        partIndex = 0;
        splitPending = false;
    }

    /**
     * byteBuffer must have at least readSize bytes remaining; get advances its position. A stream
     * failure is rethrown unchecked before the chunk is listed.
     */
    public void write(ByteBuffer byteBuffer, int readSize) {
        byte[] buffer = new byte[readSize];
        byteBuffer.get(buffer);
        try {
            if (outputStream != null) {
                outputStream.write(buffer);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        pcmChunks.add(buffer);
        // Called after the chunk is added, so a pending split includes this chunk.
        flushPart();
    }



}
