// Stands in for SeeScore's uk.co.dolphin_com.sscore.SScore: a score loaded from a partwise MusicXML file (parts,
// staves, bars, notes with pitch, time, ties and grace marks; clefs, key and time signatures; repeats and endings;
// the first tempo). Like the SDK, it loads nothing without a licence key in the LoadOptions.
package uk.co.dolphin_com.sscore;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import uk.co.dolphin_com.sscore.ex.ScoreException;

public class SScore {
    public static final int TICKS_PER_QUARTER = 480;
    private static final String STEPS = "CDEFGAB";
    private static final int[] SEMITONES = {0, 2, 4, 5, 7, 9, 11};

    /** One bar of the score: its signature, barline marks, and per part its notes and per staff its clef. */
    public static final class Measure {
        public final int index;
        public int beats = 4;
        public int beatType = 4;
        public int fifths;
        public boolean repeatForward;
        public boolean repeatBackward;
        /** The number of the ending (volta) this bar belongs to, 0 if none. */
        public int ending;
        public final List<List<NoteItem>> parts = new ArrayList<>();
        public final List<char[]> clefs = new ArrayList<>();

        Measure(int index) {
            this.index = index;
        }

        public int ticks() {
            return beats * 4 * TICKS_PER_QUARTER / beatType;
        }
    }

    private final String title;
    private final List<String> partNames = new ArrayList<>();
    private final List<Integer> staves = new ArrayList<>();
    private final List<Measure> measures = new ArrayList<>();
    private float tempo;
    private int nextHandle = 1;

    private SScore(String title) {
        this.title = title;
    }

    public static SScore loadXMLFile(File file, LoadOptions options) throws ScoreException {
        if (options == null || options.key == null) {
            throw new ScoreException("No SeeScore licence key: cannot load " + file.getName());
        }
        try (InputStream in = new FileInputStream(file)) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            try {
                f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (Exception ignored) {
                // parsers that do not know the feature do not fetch the DTD either
            }
            DocumentBuilder builder = f.newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
            Element root = builder.parse(in).getDocumentElement();
            if (!"score-partwise".equals(root.getTagName())) {
                throw new ScoreException("Not a partwise MusicXML score: " + root.getTagName());
            }
            Element work = child(root, "work");
            String title = text(work == null ? null : child(work, "work-title"), text(child(root, "movement-title"), ""));
            SScore score = new SScore(title);
            Element partList = child(root, "part-list");
            for (Element sp : children(partList, "score-part")) score.partNames.add(text(child(sp, "part-name"), ""));
            List<Element> parts = children(root, "part");
            for (int p = 0; p < parts.size(); p++) score.readPart(p, parts.size(), parts.get(p));
            if (score.measures.isEmpty()) throw new ScoreException("The score has no bars: " + file.getName());
            return score;
        } catch (ScoreException e) {
            throw e;
        } catch (Exception e) {
            throw new ScoreException("Cannot read " + file.getName() + ": " + e);
        }
    }

    private void readPart(int p, int numParts, Element part) {
        if (partNames.size() <= p) partNames.add("");
        int divisions = 1, beats = 4, beatType = 4, fifths = 0, numStaves = 1, ending = 0;
        char[] clefs = {'G', 'F', 'G', 'G'};
        List<Element> bars = children(part, "measure");
        for (int b = 0; b < bars.size(); b++) {
            if (measures.size() <= b) measures.add(new Measure(b));
            Measure m = measures.get(b);
            while (m.parts.size() < numParts) m.parts.add(new ArrayList<>());
            List<NoteItem> notes = m.parts.get(p);
            int pos = 0, lastStart = 0;
            for (Node n = bars.get(b).getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                switch (e.getTagName()) {
                    case "attributes":
                        divisions = num(child(e, "divisions"), divisions);
                        Element key = child(e, "key");
                        if (key != null) fifths = num(child(key, "fifths"), fifths);
                        Element time = child(e, "time");
                        if (time != null) {
                            beats = num(child(time, "beats"), beats);
                            beatType = num(child(time, "beat-type"), beatType);
                        }
                        numStaves = Math.min(4, num(child(e, "staves"), numStaves));
                        for (Element c : children(e, "clef")) {
                            int s = Math.max(1, Math.min(4, parseInt(c.getAttribute("number"), 1))) - 1;
                            clefs[s] = text(child(c, "sign"), "G").charAt(0);
                        }
                        break;
                    case "note": {
                        boolean chord = child(e, "chord") != null, grace = child(e, "grace") != null;
                        int dur = grace ? 0 : num(child(e, "duration"), 0) * TICKS_PER_QUARTER / divisions;
                        int start = chord ? lastStart : pos;
                        Element pitch = child(e, "pitch");
                        int midi = 0, diatonic = 0, alter = 0;
                        if (pitch != null) {
                            int step = Math.max(0, STEPS.indexOf(text(child(pitch, "step"), "C")));
                            int octave = num(child(pitch, "octave"), 4);
                            alter = num(child(pitch, "alter"), 0);
                            diatonic = octave * 7 + step;
                            midi = (octave + 1) * 12 + SEMITONES[step] + alter;
                        }
                        boolean tieStart = false, tieStop = false;
                        for (Element t : children(e, "tie")) {
                            tieStart |= "start".equals(t.getAttribute("type"));
                            tieStop |= "stop".equals(t.getAttribute("type"));
                        }
                        int staff = Math.max(1, Math.min(numStaves, num(child(e, "staff"), 1))) - 1;
                        notes.add(new NoteItem(nextHandle++, p, b, staff, start, dur, midi, diatonic, alter,
                                text(child(e, "type"), ""), children(e, "dot").size(), tieStart, tieStop, grace));
                        if (!chord) {
                            lastStart = pos;
                            pos += dur;
                        }
                        break;
                    }
                    case "backup":
                        pos = Math.max(0, pos - num(child(e, "duration"), 0) * TICKS_PER_QUARTER / divisions);
                        break;
                    case "forward":
                        pos += num(child(e, "duration"), 0) * TICKS_PER_QUARTER / divisions;
                        break;
                    case "direction":
                    case "sound":
                        readTempo(e);
                        break;
                    case "barline":
                        Element repeat = child(e, "repeat");
                        if (repeat != null && p == 0) {
                            if ("forward".equals(repeat.getAttribute("direction"))) m.repeatForward = true;
                            else m.repeatBackward = true;
                        }
                        Element end = child(e, "ending");
                        if (end != null && p == 0) {
                            if ("start".equals(end.getAttribute("type"))) ending = parseInt(end.getAttribute("number"), 1);
                            m.ending = ending;
                            if (!"start".equals(end.getAttribute("type"))) ending = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
            if (p == 0) {
                m.beats = beats;
                m.beatType = beatType;
                m.fifths = fifths;
                if (m.ending == 0) m.ending = ending;
            }
            m.clefs.add(java.util.Arrays.copyOf(clefs, numStaves));
        }
        staves.add(numStaves);
    }

    private void readTempo(Element e) {
        if (tempo > 0) return;
        Element sound = "sound".equals(e.getTagName()) ? e : child(e, "sound");
        if (sound != null && !sound.getAttribute("tempo").isEmpty()) {
            try {
                tempo = Float.parseFloat(sound.getAttribute("tempo"));
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static Element child(Element e, String name) {
        List<Element> list = children(e, name);
        return list.isEmpty() ? null : list.get(0);
    }

    private static List<Element> children(Element e, String name) {
        List<Element> out = new ArrayList<>();
        if (e == null) return out;
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element && ((Element) nodes.item(i)).getTagName().equals(name)) {
                out.add((Element) nodes.item(i));
            }
        }
        return out;
    }

    private static String text(Element e, String fallback) {
        return e == null ? fallback : e.getTextContent().trim();
    }

    private static int num(Element e, int fallback) {
        return e == null ? fallback : parseInt(e.getTextContent(), fallback);
    }

    private static int parseInt(String s, int fallback) {
        try {
            return (int) Math.round(Double.parseDouble(s.trim().split("[ ,]")[0]));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public String getTitle() {
        return title;
    }

    public int numBars() {
        return measures.size();
    }

    public int numParts() {
        return staves.size();
    }

    public int numStaves(int partIndex) {
        return staves.get(partIndex);
    }

    public String getPartName(int partIndex) {
        return partNames.get(partIndex);
    }

    public Measure getMeasure(int barIndex) {
        return measures.get(barIndex);
    }

    /** The first tempo marked in the score in beats per minute, 0 if none. */
    public float getTempo() {
        return tempo;
    }

    /** Bar indices in playing order: straight through, or taking each repeat once and the endings in turn. */
    public List<Integer> playOrder(boolean ignoreRepeats) {
        List<Integer> order = new ArrayList<>();
        Set<Integer> taken = new HashSet<>();
        int repeatStart = 0, pass = 1, lastJump = -1;
        for (int i = 0; i < measures.size() && order.size() < measures.size() * 4; ) {
            Measure m = measures.get(i);
            if (ignoreRepeats) {
                order.add(i++);
                continue;
            }
            if (i > lastJump && m.ending == 0) pass = 1;
            if (m.repeatForward) repeatStart = i;
            if (m.ending != 0 && m.ending != pass) {
                i++;
                continue;
            }
            order.add(i);
            if (m.repeatBackward && taken.add(i)) {
                pass++;
                lastJump = i;
                i = repeatStart;
            } else {
                i++;
            }
        }
        return order;
    }
}
