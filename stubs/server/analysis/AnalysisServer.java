// Stands in for the audio-analysis server the app posts recordings to (ApiUrls majorChordUrl, notesUrl,
// noteFindUrl, allNotes2023Url, realTimeNotesUrl): every reply is computed from the posted audio and, for
// note_find, from the catalogue's MusicXML. Replies are plain JSON objects with raw UTF-8 text.
package analysis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public final class AnalysisServer {
    /** What the JVM-wide registry calls: Robolectric loads this class once per sandbox, so a static is not enough. */
    public interface Pieces {
        void add(Map<String, String> musicXmlByName);
    }

    private static final Map<Integer, AnalysisServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final double MIDDLE_C = 261.63, IN_TUNE_CENTS = 25, FOUND = 0.6, STEADY = 0.15;

    private final HttpServer http;
    private final ObjectName id;
    private final ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "analysis");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, List<int[]>> catalogue = new ConcurrentHashMap<>();

    /**
     * Serves the five /music/... paths on 127.0.0.1:port with these pieces for note_find. If the port is already
     * served (from any class loader), the pieces are added there; the result is null when that server is foreign.
     */
    public static synchronized AnalysisServer start(int port, Map<String, String> musicXmlByName) {
        MBeanServer jvm = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName id = new ObjectName("analysis:port=" + port);
            if (!jvm.isRegistered(id)) {
                AnalysisServer s = new AnalysisServer(port, id);
                jvm.registerMBean(new StandardMBean((Pieces) s::add, Pieces.class), id);
                RUNNING.put(port, s);
            }
            jvm.invoke(id, "add", new Object[]{musicXmlByName}, new String[]{Map.class.getName()});
            return RUNNING.get(port);
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(Map<String, String> musicXmlByName) {
        musicXmlByName.forEach((name, xml) -> {
            try {
                catalogue.put(name, Score.chords(xml));
            } catch (Exception e) {
                System.err.println("analysis: MusicXML of " + name + " not read: " + e);
            }
        });
    }

    public void stop() {
        synchronized (AnalysisServer.class) {
            RUNNING.values().remove(this);
        }
        try {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(id);
        } catch (JMException ignored) {
        }
        http.stop(0);
        pool.shutdown();
    }

    private AnalysisServer(int port, ObjectName id) {
        this.id = id;
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.setExecutor(pool);
        http.createContext("/music/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            JsonObject in = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            out = switch (path.substring(path.lastIndexOf('/') + 1)) {
                case "major_c" -> majorC(in);
                case "notes" -> notes(in);
                case "note_find" -> noteFind(in);
                case "allnotes_2023" -> allNotes(in);
                case "real_time_notes" -> realTime(in);
                default -> null;
            };
            if (out == null) {
                status = 404;
                out = new JsonObject();
            }
        } catch (RuntimeException e) {
            status = 400;
            out = new JsonObject();
            out.addProperty("msg", String.valueOf(e.getMessage()));
        }
        byte[] b = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** result 0 when the recording's fundamental is within 25 cents of middle C, else the sign of the error (-1 when silent). */
    private JsonObject majorC(JsonObject in) {
        Pitch.Wav w = wav(in);
        double f = Pitch.fundamental(w), cents = 1200 * Math.log(f / MIDDLE_C) / Math.log(2);
        JsonObject out = new JsonObject();
        out.addProperty("result", Double.isNaN(f) ? -1 : Math.abs(cents) <= IN_TUNE_CENTS ? 0 : (int) Math.signum(cents));
        out.addProperty("music_notes", Pitch.notes(w).size());
        out.addProperty("notes_has", Double.isNaN(f) ? 0 : 1);
        out.addProperty("flag_mode", (int) num(in, "flag_mode", 0));
        return out;
    }

    /** Onsets (seconds on the session timeline) and the pitches struck at each. */
    private JsonObject notes(JsonObject in) {
        double start = num(in, "music_start_time", 0);
        JsonArray times = new JsonArray(), pitches = new JsonArray();
        for (Pitch.Note n : Pitch.notes(wav(in))) {
            times.add(Math.round((start + n.time()) * 1000) / 1000.0);
            pitches.add(ints(n.pitches()));
        }
        JsonObject out = new JsonObject();
        out.addProperty("music_start_time", start);
        out.addProperty("music_end_time", num(in, "music_end_time", 0));
        out.add("notes_start_time", times);
        out.add("music_notes", pitches);
        out.addProperty("flag_mode", (int) num(in, "flag_mode", 1));
        return out;
    }

    /** The catalogue piece whose chords best hold the received ones (at least 60 % alike), else null. */
    private JsonObject noteFind(JsonObject in) {
        List<int[]> played = new ArrayList<>();
        JsonElement segments = in.get("music_notes");
        if (segments != null && segments.isJsonArray())
            for (JsonElement seg : segments.getAsJsonArray())
                if (seg.isJsonArray() && seg.getAsJsonArray().size() > 3 && seg.getAsJsonArray().get(3).isJsonArray())
                    for (JsonElement chord : seg.getAsJsonArray().get(3).getAsJsonArray()) played.add(ints(chord));
        String best = null;
        double bestSim = FOUND;
        for (Map.Entry<String, List<int[]>> piece : catalogue.entrySet()) {
            double[] cost = new double[1];
            Score.align(piece.getValue(), played, true, cost);
            double sim = played.isEmpty() ? 0 : 1 - cost[0] / played.size();
            if (sim >= bestSim) {
                bestSim = sim;
                best = piece.getKey();
            }
        }
        JsonObject out = new JsonObject();
        out.add("find_musicxml", best == null ? JsonNull.INSTANCE : GSON.toJsonTree(best + ".musicxml"));
        return out;
    }

    /**
     * Aligns the performance (from the audio, else from all_music_notes) to the cursors and echoes them with
     * play_flag ("1" heard, "2" a wrong key at that place, "0" missed) and start_time, plus tempo per bar and counts.
     */
    private JsonObject allNotes(JsonObject in) {
        JsonObject v = in.getAsJsonObject("vertical");
        Pitch.Wav w = wav(v);
        List<Pitch.Note> heard = Pitch.notes(w);
        if (heard.isEmpty() && v.has("all_music_notes") && v.get("all_music_notes").isJsonArray())
            for (JsonElement seg : v.getAsJsonArray("all_music_notes"))
                if (seg.isJsonArray() && seg.getAsJsonArray().size() > 3) {
                    JsonArray s = seg.getAsJsonArray(), t = s.get(2).getAsJsonArray(), p = s.get(3).getAsJsonArray();
                    for (int i = 0; i < Math.min(t.size(), p.size()); i++)
                        heard.add(new Pitch.Note(t.get(i).getAsDouble(), ints(p.get(i))));
                }
        JsonArray cursors = v.getAsJsonArray("cursor");
        int n = cursors.size();
        double[] pos = new double[n];
        List<int[]> expected = new ArrayList<>();
        List<Integer> which = new ArrayList<>();
        Map<Integer, Double> barStart = new TreeMap<>();
        double nextBar = 0;
        for (int c = 0; c < n; c++) {
            JsonObject info = cursors.get(c).getAsJsonObject().getAsJsonObject("cursor_info");
            int bar = info.get("measure_id").getAsInt();
            if (!barStart.containsKey(bar)) {
                barStart.put(bar, nextBar);
                nextBar += num(info, "measure_duration", 0);
            }
            JsonArray notes = info.getAsJsonObject("note_info").getAsJsonArray("notes");
            pos[c] = barStart.get(bar) + (notes.isEmpty() ? 0 : num(notes.get(0).getAsJsonObject(), "note_start_time", 0));
            List<Integer> struck = new ArrayList<>();
            for (JsonElement e : notes) {
                JsonObject note = e.getAsJsonObject();
                if (note.get("note_id").getAsInt() != 0 && !"1".equals(str(note, "tied"))) struck.add(note.get("note_id").getAsInt());
            }
            if (!struck.isEmpty()) {
                expected.add(struck.stream().mapToInt(Integer::intValue).toArray());
                which.add(c);
            }
        }
        List<int[]> played = new ArrayList<>();
        heard.forEach(h -> played.add(h.pitches()));
        int[] match = Score.align(expected, played, false, new double[1]), matchOf = new int[n];
        Arrays.fill(matchOf, -1);
        for (int k = 0; k < match.length; k++) matchOf[which.get(k)] = match[k];
        double[] time = new double[n];
        boolean[] timed = new boolean[n], used = new boolean[played.size()];
        for (int c = 0; c < n; c++)
            if (timed[c] = matchOf[c] >= 0) {
                time[c] = heard.get(matchOf[c]).time();
                used[matchOf[c]] = true;
            }
        // seconds per score unit over the matched span, else the recording spread over the whole score
        int first = -1, last = -1;
        for (int c = 0; c < n; c++) if (timed[c]) { if (first < 0) first = c; last = c; }
        double rate = first >= 0 && pos[last] > pos[first] ? (time[last] - time[first]) / (pos[last] - pos[first])
                : nextBar > 0 ? w.x().length / (double) w.rate() / nextBar : 0;
        // per bar: performed time over the time the overall tempo gives, between consecutive matched cursors
        Map<Integer, double[]> barTime = new TreeMap<>();
        for (int c = 0, prev = -1; c < n; c++) {
            if (!timed[c]) continue;
            if (prev >= 0 && pos[c] > pos[prev]) {
                double[] bt = barTime.computeIfAbsent(bar(cursors, prev), k -> new double[2]);
                bt[0] += time[c] - time[prev];
                bt[1] += (pos[c] - pos[prev]) * rate;
            }
            prev = c;
        }
        for (int c = 0, prev = -1; c < n; c++) {
            if (timed[c]) { prev = c; continue; }
            int next = c + 1;
            while (next < n && !timed[next]) next++;
            time[c] = prev >= 0 && next < n && pos[next] > pos[prev]
                    ? time[prev] + (time[next] - time[prev]) * (pos[c] - pos[prev]) / (pos[next] - pos[prev])
                    : prev >= 0 ? time[prev] + (pos[c] - pos[prev]) * rate
                    : next < n ? Math.max(0, time[next] - (pos[next] - pos[c]) * rate) : pos[c] * rate;
        }
        int right = 0, wrong = 0, missed = 0, more = 0, all = 0;
        Map<Integer, String> lastFlag = new HashMap<>();
        for (int c = 0; c < n; c++) {
            JsonObject info = cursors.get(c).getAsJsonObject().getAsJsonObject("cursor_info");
            info.addProperty("start_time", Math.round(time[c] * 1000) / 1000.0);
            int[] p = matchOf[c] >= 0 ? played.get(matchOf[c]) : new int[0];
            List<Integer> want = new ArrayList<>();
            for (JsonElement e : info.getAsJsonObject("note_info").getAsJsonArray("notes")) want.add(e.getAsJsonObject().get("note_id").getAsInt());
            boolean wrongKey = false;
            for (int x : p) if (!want.contains(x)) { wrongKey = true; more++; }
            for (JsonElement e : info.getAsJsonObject("note_info").getAsJsonArray("notes")) {
                JsonObject note = e.getAsJsonObject();
                int id = note.get("note_id").getAsInt();
                if (id == 0) continue;
                String flag = "1".equals(str(note, "tied")) ? lastFlag.getOrDefault(id, "0")
                        : contains(p, id) ? "1" : wrongKey ? "2" : "0";
                lastFlag.put(id, flag);
                note.addProperty("play_flag", flag);
                all++;
                if (flag.equals("1")) right++; else if (flag.equals("2")) wrong++; else missed++;
            }
        }
        for (int i = 0; i < played.size(); i++) if (!used[i]) more += played.get(i).length;
        JsonObject vel = new JsonObject();
        int steady = 0, judged = 0;
        for (int bar : barStart.keySet()) {
            double[] bt = barTime.get(bar);
            int tempo = bt == null || bt[1] <= 0 ? 0 : bt[0] < (1 - STEADY) * bt[1] ? 1 : bt[0] > (1 + STEADY) * bt[1] ? -1 : 0;
            if (bt != null && bt[1] > 0) { judged++; if (tempo == 0) steady++; }
            vel.addProperty(String.valueOf(bar), tempo);
        }
        double score = all + more == 0 ? 0 : Math.round(1000.0 * right / (all + more)) / 10.0;
        long rhythm = judged == 0 ? 0 : Math.round(100.0 * steady / judged);
        JsonObject res = new JsonObject();
        res.addProperty("true", right);
        res.addProperty("flase", wrong);
        res.addProperty("more", more);
        res.addProperty("less", missed);
        res.addProperty("score", score);
        res.addProperty("all_notes", all);
        JsonObject words = new JsonObject();
        words.addProperty("all_word", score >= 85 ? "太棒了！x演奏得很好" : score >= 60 ? "不错，x还可以更好" : "继续练习x吧");
        words.addProperty("flase_all_word", String.valueOf(wrong));
        words.addProperty("emotion", String.valueOf(Math.round((score + rhythm) / 2)));
        words.addProperty("integrity", String.valueOf(all == 0 ? 0 : Math.round(100.0 * (right + wrong) / all)));
        words.addProperty("rhythm", String.valueOf(rhythm));
        words.addProperty("improved", String.valueOf(wrong + missed));
        JsonObject out = new JsonObject();
        for (String key : new String[]{"name", "music_time_type", "repeat_marks", "cursor"})
            if (v.has(key)) out.add(key, key.equals("repeat_marks") && !v.get(key).isJsonPrimitive() ? GSON.toJsonTree(v.get(key).toString()) : v.get(key));
        out.add("measure_vel", vel);
        out.add("reslut", res);
        out.add("reslut_word", words);
        JsonObject root = new JsonObject();
        root.add("vertical", out);
        return root;
    }

    private static int bar(JsonArray cursors, int c) {
        return cursors.get(c).getAsJsonObject().getAsJsonObject("cursor_info").get("measure_id").getAsInt();
    }

    /** next_step: how many of the three expected chords, in order, the segment holds; the keys for the next one. */
    private JsonObject realTime(JsonObject in) {
        List<Pitch.Note> heard = Pitch.notes(wav(in));
        JsonArray vertical = in.has("vertical") ? in.getAsJsonArray("vertical") : new JsonArray();
        int step = 0, after = 0;
        for (int i = 0; i < heard.size() && step < Math.min(3, vertical.size()); i++) {
            int[] want = ints(vertical.get(step));
            if (want.length == 0) break;
            boolean all = true;
            for (int p : want) all &= contains(heard.get(i).pitches(), p);
            if (all) { step++; after = i + 1; }
        }
        int[] next = step < vertical.size() ? ints(vertical.get(step)) : new int[0];
        JsonArray wrong = new JsonArray(), played = new JsonArray();
        for (int i = 0; i < heard.size(); i++) {
            played.add(ints(heard.get(i).pitches()));
            if (i >= after && next.length > 0) for (int p : heard.get(i).pitches()) if (!contains(next, p) && !wrong.contains(GSON.toJsonTree(p))) wrong.add(p);
        }
        JsonObject notes = new JsonObject();
        notes.add("false_notes", wrong);
        notes.add("true_notes", ints(next));
        JsonObject out = new JsonObject();
        out.addProperty("next_step", step);
        out.add("now_false_notes", notes);
        out.addProperty("sendID", (int) num(in, "sendID", -1));
        out.add("music_notes", played);
        return out;
    }

    private static Pitch.Wav wav(JsonObject o) {
        return Pitch.decode(str(o, "audio"));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static double num(JsonObject o, String key, double dflt) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? dflt : e.getAsDouble();
    }

    private static boolean contains(int[] a, int x) {
        for (int v : a) if (v == x) return true;
        return false;
    }

    private static int[] ints(JsonElement e) {
        List<Integer> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) l.add(x.getAsInt());
        return l.stream().mapToInt(Integer::intValue).toArray();
    }

    private static JsonArray ints(int[] a) {
        JsonArray out = new JsonArray();
        for (int x : a) out.add(x);
        return out;
    }
}
