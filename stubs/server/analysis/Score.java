// Stands in for the score side of the audio-analysis server: MusicXML (score-partwise) to the chords the
// performer strikes, and the alignment of performed chords against expected ones.
package analysis;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class Score {
    private static final String STEPS = "C D EF G A B";

    /** The MIDI pitches struck together, in time order over all parts; rests, grace notes and tied-to notes drop out. */
    static List<int[]> chords(String musicXml) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Element root = f.newDocumentBuilder()
                .parse(new ByteArrayInputStream(musicXml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        TreeMap<Long, TreeSet<Integer>> at = new TreeMap<>();
        for (Element part : children(root, "part")) {
            double divisions = 1, barStart = 0, last = 0;
            for (Element bar : children(part, "measure")) {
                double cur = 0, end = 0;
                for (Element e : children(bar, null)) {
                    switch (e.getTagName()) {
                        case "attributes" -> {
                            String d = text(e, "divisions");
                            if (d != null) divisions = Double.parseDouble(d);
                        }
                        case "backup" -> cur -= Double.parseDouble(text(e, "duration")) / divisions;
                        case "forward" -> cur += Double.parseDouble(text(e, "duration")) / divisions;
                        case "note" -> {
                            String d = text(e, "duration");
                            double start = children(e, "chord").isEmpty() ? cur : last;
                            if (children(e, "chord").isEmpty() && d != null) cur += Double.parseDouble(d) / divisions;
                            last = start;
                            List<Element> pitch = children(e, "pitch");
                            boolean tiedTo = children(e, "tie").stream().anyMatch(t -> t.getAttribute("type").equals("stop"));
                            if (pitch.isEmpty() || tiedTo || !children(e, "grace").isEmpty()) break;
                            Element p = pitch.get(0);
                            String alter = text(p, "alter");
                            int midi = 12 * (Integer.parseInt(text(p, "octave")) + 1) + STEPS.indexOf(text(p, "step"))
                                    + (alter == null ? 0 : (int) Math.round(Double.parseDouble(alter)));
                            at.computeIfAbsent(Math.round((barStart + start) * 960), k -> new TreeSet<>()).add(midi);
                        }
                        default -> { }
                    }
                    end = Math.max(end, cur);
                }
                barStart += end;
            }
        }
        List<int[]> out = new ArrayList<>();
        at.values().forEach(s -> out.add(s.stream().mapToInt(Integer::intValue).toArray()));
        return out;
    }

    private static List<Element> children(Element e, String tag) {
        List<Element> out = new ArrayList<>();
        NodeList l = e.getChildNodes();
        for (int i = 0; i < l.getLength(); i++) {
            Node n = l.item(i);
            if (n instanceof Element c && (tag == null || c.getTagName().equals(tag))) out.add(c);
        }
        return out;
    }

    private static String text(Element e, String tag) {
        List<Element> c = children(e, tag);
        return c.isEmpty() ? null : c.get(0).getTextContent().trim();
    }

    /** Shared pitches over all pitches of the two chords (0..1). */
    static double overlap(int[] a, int[] b) {
        int both = 0;
        for (int x : a) for (int y : b) if (x == y) both++;
        int all = a.length + b.length - both;
        return all == 0 ? 0 : (double) both / all;
    }

    /**
     * Edit-distance alignment: pairing costs 1 - overlap, a missed expected chord or an extra performed one
     * costs 1. With freeEnds the performance may lie anywhere inside the expected chords. Returns for each
     * expected chord the index of its performed chord or -1; cost[0] receives the total cost.
     */
    static int[] align(List<int[]> expected, List<int[]> performed, boolean freeEnds, double[] cost) {
        int n = performed.size(), m = expected.size();
        double[][] d = new double[n + 1][m + 1];
        for (int j = 0; j <= m; j++) d[0][j] = freeEnds ? 0 : j;
        for (int i = 1; i <= n; i++) {
            d[i][0] = i;
            for (int j = 1; j <= m; j++)
                d[i][j] = Math.min(d[i - 1][j - 1] + 1 - overlap(performed.get(i - 1), expected.get(j - 1)),
                        Math.min(d[i - 1][j], d[i][j - 1]) + 1);
        }
        int j = m;
        if (freeEnds) for (int k = 0; k <= m; k++) if (d[n][k] < d[n][j]) j = k;
        cost[0] = d[n][j];
        int[] match = new int[m];
        Arrays.fill(match, -1);
        for (int i = n; i > 0 && j > 0; ) {
            if (Math.abs(d[i][j] - d[i - 1][j - 1] - 1 + overlap(performed.get(i - 1), expected.get(j - 1))) < 1e-9)
                match[--j] = --i;
            else if (Math.abs(d[i][j] - d[i - 1][j] - 1) < 1e-9) i--;
            else j--;
        }
        return match;
    }
}
