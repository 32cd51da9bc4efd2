// Stands in for the signal side of the audio-analysis server: WAV decoding, pitch sets of short frames
// (harmonic sums over spectral peaks, so chords work too), onsets where the level rises or a pitch starts.
package analysis;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

final class Pitch {
    static final int HOP = 1024, WIN = 4096;

    /** Mono samples in -1..1 and their rate. */
    record Wav(float[] x, int rate) {}

    /** An onset (seconds from the start of the audio) and the MIDI pitches struck there, ascending. */
    record Note(double time, int[] pitches) {}

    /** Base64 of a RIFF/PCM 16-bit WAV; text without the RIFF magic is taken as bare 16-bit 44.1 kHz PCM. */
    static Wav decode(String base64) {
        byte[] b = base64 == null ? new byte[0] : Base64.getMimeDecoder().decode(base64);
        ByteBuffer bb = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
        int rate = 44100, channels = 1, from = 0, len = b.length;
        if (b.length >= 12 && new String(b, 0, 4).equals("RIFF")) {
            len = 0;
            for (int p = 12; p + 8 <= b.length; ) {
                String id = new String(b, p, 4);
                int size = bb.getInt(p + 4);
                if (id.equals("fmt ")) {
                    channels = Math.max(1, bb.getShort(p + 10));
                    rate = bb.getInt(p + 12);
                } else if (id.equals("data")) {
                    from = p + 8;
                    len = size <= 0 || size > b.length - from ? b.length - from : size;
                    break;
                }
                p += 8 + size + (size & 1);
            }
        }
        int n = len / 2 / channels;
        float[] x = new float[n];
        for (int i = 0; i < n; i++) {
            float s = 0;
            for (int c = 0; c < channels; c++) s += bb.getShort(from + 2 * (i * channels + c));
            x[i] = s / channels / 32768f;
        }
        return new Wav(x, rate);
    }

    /** Onsets and pitch sets of the whole recording. */
    static List<Note> notes(Wav w) {
        int n = w.x.length / HOP;
        double[] db = new double[n];
        double max = -200;
        for (int i = 0; i < n; i++) {
            double e = 0;
            for (int k = i * HOP; k < (i + 1) * HOP; k++) e += w.x[k] * w.x[k];
            db[i] = 10 * Math.log10(e / HOP + 1e-20);
            max = Math.max(max, db[i]);
        }
        double gate = Math.max(-55, max - 45);
        int[][] frame = new int[n][];
        boolean[] rise = new boolean[n];
        for (int i = 0; i < n; i++) {
            frame[i] = db[i] > gate ? midis(pick(w, i * HOP + HOP / 2 - WIN / 2, WIN)) : new int[0];
            rise[i] = db[i] > gate && db[i] - Math.min(i > 0 ? db[i - 1] : -200, i > 1 ? db[i - 2] : -200) >= 6;
        }
        List<Integer> on = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            if (!on.isEmpty() && i - on.get(on.size() - 1) < 3) continue;
            if (rise[i] || newPitch(frame, rise, i)) on.add(i);
        }
        List<Note> out = new ArrayList<>();
        for (int k = 0; k < on.size(); k++) {
            int s = on.get(k) * HOP, end = k + 1 < on.size() ? on.get(k + 1) * HOP : w.x.length;
            List<double[]> after = pick(w, s, Math.min(WIN, end - s)), before = pick(w, s - WIN, WIN);
            // a pitch still ringing from before the onset counts only if it is struck again (louder)
            List<double[]> struck = new ArrayList<>();
            for (double[] a : after) {
                double[] b = before.stream().filter(p -> p[0] == a[0]).findFirst().orElse(null);
                if (b == null || a[2] > 1.5 * b[2]) struck.add(a);
            }
            int[] p = midis(struck.isEmpty() ? after : struck);
            if (p.length > 0) out.add(new Note((double) s / w.rate, p));
        }
        return out;
    }

    /** A pitch absent from the two frames before, present in this and the two after, with no level rise near. */
    private static boolean newPitch(int[][] f, boolean[] rise, int i) {
        if (i < 2 || i + 2 >= f.length) return false;
        for (int k = Math.max(0, i - 4); k <= Math.min(f.length - 1, i + 4); k++) if (rise[k]) return false;
        for (int p : f[i])
            if (!has(f[i - 1], p) && !has(f[i - 2], p) && has(f[i + 1], p) && has(f[i + 2], p)) return true;
        return false;
    }

    private static boolean has(int[] a, int p) {
        for (int v : a) if (v == p) return true;
        return false;
    }

    /** Median frequency (Hz) of the strongest pitch over the loud part of the recording, NaN if nothing sounds. */
    static double fundamental(Wav w) {
        int len = 16384, n = Math.max(0, (w.x.length - len) / (len / 2) + 1);
        double[] rms = new double[n];
        double max = 0;
        for (int i = 0; i < n; i++) {
            for (int k = 0; k < len; k++) rms[i] += w.x[i * len / 2 + k] * w.x[i * len / 2 + k];
            max = Math.max(max, rms[i] = Math.sqrt(rms[i] / len));
        }
        List<Double> f = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            if (max < 1e-3 || rms[i] < 0.5 * max) continue;
            List<double[]> p = pick(w, i * len / 2, len);
            if (!p.isEmpty()) f.add(p.get(0)[1]);
        }
        if (f.isEmpty()) return Double.NaN;
        f.sort(null);
        return f.get(f.size() / 2);
    }

    private static int[] midis(List<double[]> picks) {
        return picks.stream().mapToInt(p -> (int) p[0]).sorted().toArray();
    }

    /**
     * Pitches in samples [from, from+len): spectral peaks of a Hann window, then one by one the MIDI note whose
     * harmonics hold the most peak energy (its fundamental must be a real peak); its harmonics are then taken out.
     * Each pick is {midi, measured fundamental Hz, salience (amplitude scale)}, strongest first.
     */
    static List<double[]> pick(Wav w, int from, int len) {
        int n = Integer.highestOneBit(Math.max(len, 64) - 1) << 2;
        double[] re = new double[n], im = new double[n];
        for (int i = 0; i < len; i++)
            if (from + i >= 0 && from + i < w.x.length) re[i] = w.x[from + i] * (0.5 - 0.5 * Math.cos(2 * Math.PI * i / len));
        fft(re, im);
        double[] mag = new double[n / 2];
        for (int k = 0; k < n / 2; k++) mag[k] = Math.hypot(re[k], im[k]) * 4 / len + 1e-12;
        double[] sorted = mag.clone();
        Arrays.sort(sorted);
        double noise = 8 * sorted[sorted.length / 2];
        List<double[]> peaks = new ArrayList<>();
        double top = 0;
        for (int k = 2; k < n / 2 - 1; k++) {
            if (mag[k] <= mag[k - 1] || mag[k] < mag[k + 1]) continue;
            double a = Math.log(mag[k - 1]), b = Math.log(mag[k]), c = Math.log(mag[k + 1]);
            double d = a - 2 * b + c, p = d == 0 ? 0 : 0.5 * (a - c) / d;
            double f = (k + p) * w.rate / n, amp = Math.exp(b - 0.25 * (a - c) * p);
            if (f < 25 || f > 8000 || amp < noise) continue;
            peaks.add(new double[]{f, amp});
            top = Math.max(top, amp);
        }
        double floor = top;
        peaks.removeIf(p -> p[1] < 0.01 * floor);
        List<double[]> out = new ArrayList<>();
        while (out.size() < 8) {
            double best = 0, bm = 0, bf = 0;
            for (int m = 21; m <= 108; m++) {
                double[] fund = near(peaks, 440 * Math.pow(2, (m - 69) / 12.0), 50);
                final int mm = m;
                if (fund == null || fund[1] < 0.1 * top || out.stream().anyMatch(o -> o[0] == mm)) continue;
                double s = 0;
                for (int h = 1; h <= 8; h++) {
                    double[] p = near(peaks, h * fund[0], 40);
                    if (p != null) s += p[1] / Math.sqrt(h);
                }
                if (s > best) { best = s; bm = m; bf = fund[0]; }
            }
            if (best == 0 || !out.isEmpty() && best < 0.2 * out.get(0)[2]) break;
            out.add(new double[]{bm, bf, best});
            // its partials go, except where a partial stands well above its neighbours: another note shares it
            double[] a = new double[10];
            for (int h = 1; h <= 9; h++) {
                double[] p = near(peaks, h * bf, 40);
                a[h] = p == null ? 0 : p[1];
            }
            for (int h = 1; h <= 8; h++) {
                double[] p = near(peaks, h * bf, 40);
                double e = (a[h - 1] + a[h + 1]) / 2;
                if (p != null && h > 1 && p[1] > 2 * e) p[1] -= e;
                else if (p != null) peaks.remove(p);
            }
        }
        return out;
    }

    private static double[] near(List<double[]> peaks, double f, double cents) {
        double[] best = null;
        for (double[] p : peaks)
            if (Math.abs(1200 * Math.log(p[0] / f) / Math.log(2)) < cents && (best == null || p[1] > best[1])) best = p;
        return best;
    }

    /** In-place radix-2 complex FFT; the length is a power of two. */
    static void fft(double[] re, double[] im) {
        int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                double t = re[i]; re[i] = re[j]; re[j] = t;
                t = im[i]; im[i] = im[j]; im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            double ang = -2 * Math.PI / len;
            for (int k = 0; k < len / 2; k++) {
                double cr = Math.cos(ang * k), ci = Math.sin(ang * k);
                for (int i = k; i < n; i += len) {
                    int b = i + len / 2;
                    double xr = re[b] * cr - im[b] * ci, xi = re[b] * ci + im[b] * cr;
                    re[b] = re[i] - xr; im[b] = im[i] - xi;
                    re[i] += xr; im[i] += xi;
                }
            }
        }
    }
}
