/*
 * Records through CameraRecorder with the microphone and media player faked by Robolectric
 * shadows, then checks the WAV file handed back on stop. The fake microphone sleeps 10 ms per read
 * and fills each read with 882 zero bytes, so audio arrives at roughly real-time speed. The test
 * records for about 300 ms, stops, and idles the main looper until a callback delivers a two-entry
 * path array. It then reads the file at the second path and checks the 44-byte header and the data
 * size.
 */
package com.example.cameralibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CameraRecorderTest {

    @Test
    public void stopGivesTheWholeRecordingAsMono16BitWavAt44100Hz() throws Exception {
        // The microphone gives 882 bytes (10 ms) per read, in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // 44100 samples/s × 2 bytes × 1 channel × 0.01 s = 882 bytes per read; returning 0 on
            // interrupt lets the recording thread end its read loop.
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                buffer.put(new byte[882]);
                return 882;
            }
        });
        // Any source opened by the shadow MediaPlayer reports a 300 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        List<String[]> results = new ArrayList<>();
        CameraRecorder recorder = new CameraRecorder(RuntimeEnvironment.getApplication());

        // Every callback's paths are kept; the loop below treats the array with two entries as the
        // final one, with the WAV file second.
        recorder.startRecord((durationMs, paths) -> results.add(paths));
        Thread.sleep(300);
        recorder.stopRecord();
        String[] finalPaths = null;
        // Up to 100 rounds of 20 ms, idling the main looper so callbacks posted there after
        // stopRecord can run.
        for (int i = 0; i < 100 && finalPaths == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            for (String[] paths : results) {
                if (paths.length == 2) {
                    finalPaths = paths;
                }
            }
        }

        assertNotNull(finalPaths);
        byte[] wav = Files.readAllBytes(Paths.get(finalPaths[1]));
        ByteBuffer header = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVEfmt ", new String(wav, 8, 8, StandardCharsets.US_ASCII));
        // Standard WAV header offsets: 22 holds the channel count, 24 the sample rate, 34 the bits
        // per sample and 40 the data chunk size, which is the file length minus the 44-byte
        // header.
        assertEquals(1, header.getShort(22));
        assertEquals(44100, header.getInt(24));
        assertEquals(16, header.getShort(34));
        assertEquals(wav.length - 44, header.getInt(40));
        // The data is a whole number of 882-byte reads, and at least 10 reads (100 ms of the
        // roughly 300 ms) leaves room for timing jitter.
        assertEquals(0, (wav.length - 44) % 882);
        assertTrue(wav.length - 44 >= 10 * 882);
    }
}
