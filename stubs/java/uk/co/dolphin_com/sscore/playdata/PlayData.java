// Stands in for SeeScore's uk.co.dolphin_com.sscore.playdata.PlayData: the score's bars in playing order with their
// notes timed at the score's tempo (or the user's where the score marks none) times the user's scaling.
package uk.co.dolphin_com.sscore.playdata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.dolphin_com.sscore.NoteItem;
import uk.co.dolphin_com.sscore.SScore;

public class PlayData implements Iterable<Bar> {
    public interface PlayControls {
        boolean getPartEnabled(int partIndex);

        boolean getPartStaffEnabled(int partIndex, int staffIndex);

        int getPartMIDIInstrument(int partIndex);

        float getPartVolume(int partIndex);

        boolean getMetronomeEnabled();

        int getMidiKeyForMetronome();

        float getMetronomeVolume();
    }

    private final List<Bar> bars = new ArrayList<>();
    private final int numParts;
    private final float bpm;

    public PlayData(SScore score, UserTempo userTempo, boolean ignoreRepeats) {
        numParts = score.numParts();
        float base = score.getTempo() > 0 ? score.getTempo() : userTempo.getUserTempo() > 0 ? userTempo.getUserTempo() : 120;
        float scaling = userTempo.getUserTempoScaling() > 0 ? userTempo.getUserTempoScaling() : 1;
        bpm = base * scaling;
        double msPerTick = 60000.0 / (bpm * SScore.TICKS_PER_QUARTER);
        Map<String, Note> openTies = new HashMap<>();
        for (int index : score.playOrder(ignoreRepeats)) {
            SScore.Measure m = score.getMeasure(index);
            List<Part> parts = new ArrayList<>();
            for (int p = 0; p < numParts; p++) {
                List<NoteItem> items = new ArrayList<>(p < m.parts.size() ? m.parts.get(p) : new ArrayList<>());
                items.sort((a, b) -> a.start != b.start ? a.start - b.start : a.staffindex - b.staffindex);
                List<Note> notes = new ArrayList<>();
                for (NoteItem it : items) {
                    Note n = new Note(it.item_h, it.midiPitch, (int) Math.round(it.start * msPerTick),
                            (int) Math.round(it.duration * msPerTick), index, it.staffindex, p, it.grace);
                    String key = p + ":" + it.staffindex + ":" + it.midiPitch;
                    Note open = it.tieStop ? openTies.remove(key) : null;
                    if (open != null) {
                        open.midi_duration += n.duration;
                        n.tied = true;
                        if (it.tieStart) openTies.put(key, open);
                    } else if (it.tieStart && it.midiPitch != 0) {
                        openTies.put(key, n);
                    }
                    notes.add(n);
                }
                parts.add(new Part(notes));
            }
            bars.add(new Bar(index, (int) Math.round(m.ticks() * msPerTick), m.beats, parts));
        }
    }

    @Override
    public Iterator<Bar> iterator() {
        return bars.iterator();
    }

    public int numParts() {
        return numParts;
    }

    /** The tempo the times were computed at, in beats (quarter notes) per minute. */
    public float getTempo() {
        return bpm;
    }
}
