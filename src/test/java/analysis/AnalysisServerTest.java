/*
 * Starts the analysis server once, with a catalogue holding ETUDE as MusicXML, then drives each of
 * its services through the app's request classes and HttpUtils. send waits for each reply by
 * polling the main looper. Every request's audio is built by wav from frequencies that hz converts
 * from MIDI note numbers, so the onsets and pitches each reply should report are known in advance.
 */
package analysis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.dradefen.piano.pianopractice.entity.Cursor;
import com.dradefen.piano.pianopractice.entity.Notes;
import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.FindMusicNotesRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicMajorCRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicNotesRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicNotesResultRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.TimeNotesRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

/** The five analysis services, reached through the app's request classes, with audio synthesised from known notes. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisServerTest {
    /**
     * Used both as the WAV sample rate and to turn seconds into sample counts.
     */
    private static final int RATE = 44100;
    /** A catalogue piece in quarters: a note, a chord, a chord tied over (not struck again), a rest. */
    private static final String ETUDE = "C4 D4 E4 C4 E4+G4 ~E4+G4 r F4 A4 G4 F4 E4 D4 C4";

    @BeforeClass
    public static void startServer() {
        // The port comes from the analysis.port property (default 18090). The map ties the
        // catalogue name to the MusicXML that xml builds from ETUDE, and find expects that same
        // name back with a .musicxml suffix.
        AnalysisServer.start(Integer.getInteger("analysis.port", 18090), Map.of("练习曲", xml(ETUDE)));
    }

    @Test
    public void majorCIsZeroInTuneElseTheSignOfTheError() throws Exception {
        // 261.63 Hz is MIDI 60 (middle C) by hz's formula; 272 Hz lies above it and 252 Hz below.
        // The empty chord is 1.6 s of silence, which is expected to give -1 as well.
        assertEquals(0, majorC(wav(1.5, new double[]{261.63})));
        assertEquals(1, majorC(wav(1.5, new double[]{272})));
        assertEquals(-1, majorC(wav(1.5, new double[]{252})));
        assertEquals(-1, majorC(wav(1.5, new double[0])));
    }

    private int majorC(String audio) throws Exception {
        MusicMajorCRequest request = new MusicMajorCRequest();
        request.setAudio(audio);
        return ((MusicMajorCRequest.MusicMajorCResponse) send(request)).getResult();
    }

    @Test
    public void notesGivesOnsetsOnTheSessionTimelineAndThePitchesStruck() throws Exception {
        // Each entry sounds 0.4 s and is followed by 0.1 s of silence, so entry i begins 0.5·i s
        // into the audio. With a session start of 3.0 the expected onsets are 3.0, 3.5, 4.0, 4.5
        // and 5.0 s, each within 0.03 s. Pitches must come back in the order given, so {48, 60} is
        // low note first.
        int[][] played = {{60}, {64}, {67}, {60, 64, 67}, {48, 60}};
        MusicNotesRequest.MusicNotesResponse reply = notes(3.0, played);
        assertEquals(played.length, reply.getNotes_start_time().length);
        for (int i = 0; i < played.length; i++) {
            assertEquals(3.0 + 0.5 * i, reply.getNotes_start_time()[i], 0.03);
            assertArrayEquals(played[i], reply.getMusic_notes()[i]);
        }
    }

    private MusicNotesRequest.MusicNotesResponse notes(double start, int[]... played) throws Exception {
        MusicNotesRequest request = new MusicNotesRequest();
        request.setFlag_mode(1);
        request.setMusic_start_time(start);
        // The end time matches the audio's length, at 0.5 s per entry.
        request.setMusic_end_time(start + 0.5 * played.length);
        request.setAudio(wav(0.4, hz(played)));
        return (MusicNotesRequest.MusicNotesResponse) send(request);
    }

    @Test
    public void noteFindNamesTheCataloguePiecePlayedAndNoneForAnUnknownOne() throws Exception {
        // The first list is ETUDE as struck, up to its second-last D4. The tied ~E4+G4 and the
        // rest r add no entries, and the final C4 is left off. The second list is a descending
        // line that matches no catalogue piece.
        assertEquals("练习曲.musicxml", find(new int[][]{{60}, {62}, {64}, {60}, {64, 67}, {65}, {69}, {67}, {65}, {64}, {62}}));
        assertNull(find(new int[][]{{84}, {83}, {81}, {79}, {78}, {76}, {74}, {73}}));
    }

    /** As the app does: the notes reply stored as [start, end, onsets, pitches], then all segments sent to note_find. */
    private Object find(int[][] played) throws Exception {
        MusicNotesRequest.MusicNotesResponse seg = notes(0, played);
        // A single segment, stored at index 0, in the [start, end, onsets, pitches] shape that the
        // notes reply's own JSON getters supply.
        JSONArray all = new JSONArray().put(0, new JSONArray().put(seg.getMusic_start_time()).put(seg.getMusic_end_time())
                .put(seg.getNotesStartTimeJsonArray()).put(seg.getMusic_notesJsonArray()));
        FindMusicNotesRequest request = new FindMusicNotesRequest();
        request.setFlag_mode(1);
        request.setMusic_notes(all.toString());
        return ((FindMusicNotesRequest.FindMusicNotesResponse) send(request)).getFind_musicxml();
    }

    @Test
    public void allNotesScoresAPartlyRightPerformanceAgainstTheCursors() throws Exception {
        // Eight cursors hold nine notes, the chord at cursor 4 having two. c / 4 + 1 puts cursors
        // 0–3 in bar 1 and 4–7 in bar 2. c % 4 × 480 gives the offset in a 1920-tick bar, so each
        // cursor is a quarter of 480 ticks. Every note starts with play_flag "0".
        int[][] piece = {{60}, {62}, {64}, {65}, {67, 48}, {65}, {64}, {62}};
        JSONArray cursors = new JSONArray();
        for (int c = 0; c < piece.length; c++) {
            JSONArray notes = new JSONArray();
            for (int p : piece[c])
                notes.put(new JSONObject().put("classpart", 0).put("dura_time", 480).put("note_start_time", c % 4 * 480)
                        .put("frequency", 0).put("note_id", p).put("play_flag", "0").put("tied", "0"));
            cursors.put(new JSONObject().put("cursor_id", c).put("cursor_info", new JSONObject().put("measure_id", c / 4 + 1)
                    .put("measure_duration", 1920).put("note_info", new JSONObject().put("note_number", notes.length())
                            .put("notes", notes)).put("start_time", 0)));
        }
        MusicNotesResultRequest request = new MusicNotesResultRequest();
        request.setJsonObject(new JSONObject().put("vertical", new JSONObject().put("cursor", cursors)
                .put("music_time_type", 0.1).put("repeat_marks", "[]").put("name", "练习曲")));
        // right, right, right, a wrong key, the chord, a pause (bar 2 dragged), right; the last two missed
        request.setAudio(wav(0.4, hz(new int[][]{{60}, {62}, {64}, {70}, {48, 67}, {}, {65}})));
        request.setAllMusicNotes("[]");
        Vertical v = ((MusicNotesResultRequest.MusicNotesResultResponse) send(request)).getVertical();

        StringBuilder flags = new StringBuilder();
        for (Cursor c : v.getCursor()) for (Notes n : c.getCursor_info().getNote_info().getNotes()) flags.append(n.getPlay_flag());
        // One flag per note, in cursor order: 60, 62 and 64 give 1; the 70 played for 65 gives 2;
        // 67, 48 and the late 65 give 1; the unplayed 64 and 62 give 0.
        assertEquals("111211100", flags.toString());
        // Cursor 4's chord follows four entries of 0.5 s each, so it starts at 2.0 s. Cursor 5's
        // 65 follows the chord and the silence, so it starts at 3.0 s.
        assertEquals(2.0, Double.parseDouble(v.getCursor().get(4).getCursor_info().getStart_time()), 0.03);
        assertEquals(3.0, Double.parseDouble(v.getCursor().get(5).getCursor_info().getStart_time()), 0.03);
        assertEquals("练习曲", v.getName());
        assertEquals(Map.of("1", 1.0, "2", -1.0), v.getMeasure_vel());
        // Six notes carry flag 1, one carries flag 2 and two carry flag 0, out of the nine notes
        // in the cursors.
        assertEquals(6, v.getReslut().getRight());
        assertEquals(1, v.getReslut().getFlase());
        assertEquals(2, v.getReslut().getLess());
        assertEquals(1, v.getReslut().getMore());
        assertEquals(9, v.getReslut().getAll_notes());
        assertEquals(60.0, v.getReslut().getScore(), 0.01);
        assertEquals("1", v.getReslut_word().getFlase_all_word());
        assertEquals(2, v.getReslut_word().getAll_word().split("x").length);
    }

    @Test
    public void realTimeNotesCountsTheExpectedChordsPlayedInOrder() throws Exception {
        TimeNotesRequest request = new TimeNotesRequest();
        request.setFlag_mode(1);
        // The audio lasts 3 × 0.5 s, which is 1500 ms.
        request.setMusic_end_time(1500);
        request.setVertical(new JSONArray("[[60,64],[65],[67]]"));
        request.setAudio(wav(0.4, hz(new int[][]{{60, 64}, {65}, {69}})));
        request.setSendID(5);
        TimeNotesRequest.TimeNotesResponse reply = (TimeNotesRequest.TimeNotesResponse) send(request);
        assertEquals(2, reply.getNext_step());
        assertEquals("{\"false_notes\":[69],\"true_notes\":[67]}", reply.getNow_false_notes());
        assertEquals(5, reply.getSendID());
        assertEquals(3, reply.getMusicSize());
    }

    /**
     * The reply lands in a one-element array because the lambda cannot assign a local variable.
     * The loop waits at most 1000 × 20 ms = 20 s, idling the main looper each turn so that a reply
     * delivered through it can run.
     */
    private static LogicBaseResponse send(LogicBaseRequest request) throws InterruptedException {
        LogicBaseResponse[] got = new LogicBaseResponse[1];
        HttpUtils.request(request, (req, response, code) -> got[0] = response);
        for (int i = 0; i < 1000 && got[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no reply from " + request.getUrl(), got[0]);
        return got[0];
    }

    private static double[][] hz(int[][] midi) {
        double[][] out = new double[midi.length][];
        for (int i = 0; i < midi.length; i++) {
            out[i] = new double[midi[i].length];
            // Equal temperament from A4: f = 440 · 2^((m − 69) / 12). For example 69 → 440 Hz, 60
            // → 261.63 Hz and 48 → 130.81 Hz.
            for (int k = 0; k < midi[i].length; k++) out[i][k] = 440 * Math.pow(2, (midi[i][k] - 69) / 12.0);
        }
        return out;
    }

    /** Base64 (as the app makes it) of a 44.1 kHz mono 16-bit WAV: each chord sounds sec seconds with decaying partials, then 0.1 s silence. */
    private static String wav(double sec, double[]... chords) {
        // per counts the samples of one entry, silence included: for sec 0.4 that is 0.5 × 44100 =
        // 22050 samples, or 44100 bytes at two bytes each.
        int per = (int) ((sec + 0.1) * RATE), bytes = 2 * per * chords.length;
        ByteBuffer b = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 plus the data bytes; the "WAVEfmt " tag writes both tags at once. Then
        // come a fmt size of 16, format 1 (PCM), one channel, the rate, a byte rate of 2 × RATE, a
        // block align of 2 and 16 bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(2 * RATE).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(bytes);
        for (double[] chord : chords)
            for (int i = 0; i < per; i++) {
                double t = (double) i / RATE, s = 0;
                // Each pitch adds harmonics 1 to 4 at amplitude 1/h. The t < sec test leaves the
                // sum at 0 for the trailing 0.1 s, and an empty chord stays silent throughout.
                for (double f : chord) for (int h = 1; h <= 4 && t < sec; h++) s += Math.sin(2 * Math.PI * h * f * t) / h;
                // The 5 ms linear attack avoids a click, and exp(−3t) makes the sound decay. One
                // pitch peaks below (1 + 1/2 + 1/3 + 1/4) × 3000 ≈ 6250, so even three pitches
                // stay under about 18750, within the 16-bit range.
                b.putShort((short) (s * 3000 * Math.exp(-3 * t) * Math.min(1, t / 0.005)));
            }
        return Base64.encodeToString(b.array(), Base64.DEFAULT);
    }

    /** Score-partwise MusicXML, one part in quarter notes: "E4+G4" a chord, "~" tied to the one before, "r" a rest. */
    private static String xml(String notes) {
        // A divisions value of 2 per quarter makes each note's duration of 2 a quarter note.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><!DOCTYPE score-partwise PUBLIC \"-//Recordare//DTD MusicXML 3.1 "
                + "Partwise//EN\" \"http://www.musicxml.org/dtds/partwise.dtd\"><score-partwise><part id=\"P1\"><measure>"
                + "<attributes><divisions>2</divisions></attributes>");
        String[] all = notes.split(" ");
        for (int i = 0; i < all.length; i++) {
            // A new measure opens every four tokens, so ETUDE's 14 tokens fill bars of 4, 4, 4 and
            // 2.
            if (i > 0 && i % 4 == 0) sb.append("</measure><measure>");
            // Every note of a "~" token carries the tie stop. chord starts empty, so only the
            // second and later pitches of a "+" token get <chord/>.
            String tie = all[i].startsWith("~") ? "<tie type=\"stop\"/>" : "", chord = "";
            for (String p : all[i].replace("~", "").split("\\+")) {
                sb.append("<note>").append(chord);
                // A token is read as a step letter followed by a single octave digit, so "G4"
                // gives step G and octave 4; no alteration is written.
                sb.append(p.equals("r") ? "<rest/>" : "<pitch><step>" + p.charAt(0) + "</step><octave>" + p.charAt(1) + "</octave></pitch>");
                sb.append("<duration>2</duration>").append(tie).append("</note>");
                chord = "<chord/>";
            }
        }
        return sb.append("</measure></part></score-partwise>").toString();
    }
}
