// Stands in for SeeScore's uk.co.dolphin_com.seescoreandroid.Player (as this app's copy of the SDK calls it): plays
// the score's PlayData from a bar, as a MIDI file through android.media.MediaPlayer, and calls the bar, beat, note
// and end handlers at their times (each shifted by its delay in ms) on the main thread.
package uk.co.dolphin_com.seescoreandroid;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import uk.co.dolphin_com.sscore.SScore;
import uk.co.dolphin_com.sscore.playdata.Bar;
import uk.co.dolphin_com.sscore.playdata.Note;
import uk.co.dolphin_com.sscore.playdata.PlayData;
import uk.co.dolphin_com.sscore.playdata.UserTempo;

public class Player {
    public enum State { NotStarted, Started, Paused, Stopped, Completed }

    public static class PlayerException extends Exception {
        public PlayerException(String message) {
            super(message);
        }
    }

    private static final class Ev {
        final long t;
        final Runnable run;

        Ev(long t, Runnable run) {
            this.t = Math.max(0, t);
            this.run = run;
        }
    }

    private final SScore score;
    private final UserTempo userTempo;
    private final Context context;
    private final boolean logging;
    private final boolean ignoreRepeats;
    private final PlayData.PlayControls controls;
    private final int startBar;
    private final int endBar;
    private final int countInBars;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object token = new Object();
    private final List<Ev> timeline = new ArrayList<>();
    private final List<long[]> midi = new ArrayList<>();
    private PlayData playData;
    private State state = State.NotStarted;
    private int currentBar;
    private long startUptime;
    private long pausedAt;
    private MediaPlayer audio;
    private Dispatcher.EventHandler barHandler, beatHandler, endHandler;
    private Dispatcher.NoteEventHandler noteHandler;
    private int barDelay, beatDelay, noteDelay, endDelay;

    public Player(SScore score, UserTempo userTempo, Context context, boolean loggingEnabled, boolean ignoreRepeats,
                  PlayData.PlayControls controls, int startBar, int endBar, int countInBars) throws PlayerException {
        if (score == null || score.numBars() == 0) throw new PlayerException("No score to play");
        this.score = score;
        this.userTempo = userTempo;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.logging = loggingEnabled;
        this.ignoreRepeats = ignoreRepeats;
        this.controls = controls;
        this.startBar = startBar;
        this.endBar = endBar;
        this.countInBars = countInBars;
        playData = new PlayData(score, userTempo, ignoreRepeats);
        currentBar = Math.max(0, startBar);
    }

    public PlayData getPlayData() {
        return playData;
    }

    public State state() {
        return state;
    }

    public int currentBar() {
        return currentBar;
    }

    /** True when notes come too fast for a per-note cursor (tempo above 200 beats a minute). */
    public boolean needsFastCursor() {
        return playData.getTempo() > 200;
    }

    public void setBarStartHandler(Dispatcher.EventHandler handler, int delayMs) {
        barHandler = handler;
        barDelay = delayMs;
    }

    public void setBeatHandler(Dispatcher.EventHandler handler, int delayMs) {
        beatHandler = handler;
        beatDelay = delayMs;
    }

    public void setEndHandler(Dispatcher.EventHandler handler, int delayMs) {
        endHandler = handler;
        endDelay = delayMs;
    }

    public void setNoteHandler(Dispatcher.NoteEventHandler handler, int delayMs) {
        noteHandler = handler;
        noteDelay = delayMs;
    }

    public void startAt(int barIndex, boolean countIn) {
        halt();
        timeline.clear();
        midi.clear();
        List<Bar> bars = new ArrayList<>();
        for (Bar b : playData) bars.add(b);
        int from = Math.max(barIndex, Math.max(0, startBar)), k = 0;
        while (k < bars.size() - 1 && bars.get(k).index < from) k++;
        long t = 0;
        for (int c = 0; countIn && c < Math.max(1, countInBars); c++, t += bars.get(k).duration) {
            addBeats(bars.get(k), t, true);
        }
        int last = bars.get(k).index;
        for (; k < bars.size(); k++) {
            Bar b = bars.get(k);
            long barStart = t;
            last = b.index;
            timeline.add(new Ev(barStart + barDelay, () -> {
                currentBar = b.index;
                if (logging) Log.d("SeeScorePlayer", "bar " + b.index);
                if (barHandler != null) barHandler.event(b.index, false);
            }));
            addBeats(b, barStart, false);
            TreeMap<Integer, List<Note>> groups = new TreeMap<>();
            for (int p = 0; p < playData.numParts(); p++) {
                if (!controls.getPartEnabled(p)) continue;
                for (Note n : b.part(p)) {
                    if (n.midiPitch == 0 || !controls.getPartStaffEnabled(p, n.staffindex)) continue;
                    groups.computeIfAbsent(n.start, s -> new ArrayList<>()).add(n);
                    if (!n.tied) {
                        int channel = p % 15 >= 9 ? p % 15 + 1 : p % 15;
                        int velocity = Math.max(1, Math.min(127, Math.round(90 * controls.getPartVolume(p))));
                        midi.add(new long[]{barStart + n.start, 0x90 | channel, n.midiPitch, velocity});
                        midi.add(new long[]{barStart + n.start + Math.max(60, n.midi_duration), 0x80 | channel, n.midiPitch, 0});
                    }
                }
            }
            for (List<Note> group : groups.values()) {
                timeline.add(new Ev(barStart + group.get(0).start + noteDelay, () -> {
                    if (noteHandler != null) noteHandler.startNotes(group);
                }));
            }
            t += b.duration;
            if (endBar >= 0 && b.index == endBar) break;
        }
        int lastBar = last;
        timeline.add(new Ev(t + endDelay, () -> {
            state = State.Completed;
            releaseAudio();
            if (endHandler != null) endHandler.event(lastBar, false);
        }));
        startAudio(t);
        startUptime = SystemClock.uptimeMillis();
        schedule(0);
        state = State.Started;
    }

    private void addBeats(Bar b, long barStart, boolean countIn) {
        for (int j = 0; j < b.beats; j++) {
            long at = barStart + (long) j * b.duration / b.beats;
            int beat = j;
            timeline.add(new Ev(at + beatDelay, () -> {
                if (beatHandler != null) beatHandler.event(beat, countIn);
            }));
            if (countIn || controls.getMetronomeEnabled()) {
                int key = controls.getMidiKeyForMetronome() > 0 ? controls.getMidiKeyForMetronome() : 76;
                int velocity = Math.max(1, Math.min(127, Math.round(100 * controls.getMetronomeVolume())));
                midi.add(new long[]{at, 0x99, key, velocity});
                midi.add(new long[]{at + 50, 0x89, key, 0});
            }
        }
    }

    private void schedule(long from) {
        for (Ev ev : timeline) {
            if (ev.t >= from) handler.postAtTime(ev.run, token, startUptime + ev.t);
        }
    }

    private void halt() {
        handler.removeCallbacksAndMessages(token);
        releaseAudio();
    }

    public void pause() {
        if (state != State.Started) return;
        pausedAt = SystemClock.uptimeMillis() - startUptime;
        handler.removeCallbacksAndMessages(token);
        if (audio != null) audio.pause();
        state = State.Paused;
    }

    public void resume() {
        if (state != State.Paused) return;
        startUptime = SystemClock.uptimeMillis() - pausedAt;
        schedule(pausedAt);
        if (audio != null) audio.start();
        state = State.Started;
    }

    public void stop() {
        halt();
        state = State.Stopped;
    }

    public void reset() {
        halt();
        state = State.NotStarted;
        currentBar = Math.max(0, startBar);
    }

    /** Takes the UserTempo again; a playing score goes on at the new tempo from the current bar. */
    public void updateTempo() throws PlayerException {
        try {
            playData = new PlayData(score, userTempo, ignoreRepeats);
        } catch (RuntimeException e) {
            throw new PlayerException("Cannot apply the tempo: " + e);
        }
        if (state == State.Started) startAt(currentBar, false);
    }

    private void startAudio(long lengthMs) {
        try {
            File file = new File(context.getCacheDir(), "seescore-player.mid");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(midiFile(lengthMs));
            }
            audio = new MediaPlayer();
            audio.setDataSource(file.getPath());
            audio.prepare();
            audio.start();
        } catch (IOException | RuntimeException e) {
            if (logging) Log.w("SeeScorePlayer", "No sound: " + e);
            releaseAudio();
        }
    }

    private void releaseAudio() {
        if (audio != null) audio.release();
        audio = null;
    }

    /** A one-track MIDI file of the collected events at 1 tick = 1 ms (500 ticks a quarter at 120 bpm). */
    private byte[] midiFile(long lengthMs) {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        track.write(new byte[]{0, (byte) 0xFF, 0x51, 3, 0x07, (byte) 0xA1, 0x20}, 0, 7);
        for (int p = 0; p < playData.numParts(); p++) {
            int channel = p % 15 >= 9 ? p % 15 + 1 : p % 15;
            track.write(0);
            track.write(0xC0 | channel);
            track.write(controls.getPartMIDIInstrument(p) & 0x7F);
        }
        midi.sort((a, b) -> Long.compare(a[0], b[0]) != 0 ? Long.compare(a[0], b[0]) : Long.compare(a[1] & 0xF0, b[1] & 0xF0));
        long last = 0;
        for (long[] e : midi) {
            writeVarLen(track, e[0] - last);
            last = e[0];
            track.write((int) e[1]);
            track.write((int) e[2]);
            track.write((int) e[3]);
        }
        writeVarLen(track, Math.max(0, lengthMs - last));
        track.write(new byte[]{(byte) 0xFF, 0x2F, 0}, 0, 3);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        byte[] body = track.toByteArray();
        file.write(new byte[]{'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0x01, (byte) 0xF4, 'M', 'T', 'r', 'k',
                (byte) (body.length >>> 24), (byte) (body.length >>> 16), (byte) (body.length >>> 8), (byte) body.length}, 0, 22);
        file.write(body, 0, body.length);
        return file.toByteArray();
    }

    private static void writeVarLen(ByteArrayOutputStream out, long value) {
        long buffer = value & 0x7F;
        while ((value >>= 7) > 0) buffer = (buffer << 8) | 0x80 | (value & 0x7F);
        while (true) {
            out.write((int) (buffer & 0xFF));
            if ((buffer & 0x80) == 0) break;
            buffer >>= 8;
        }
    }
}
