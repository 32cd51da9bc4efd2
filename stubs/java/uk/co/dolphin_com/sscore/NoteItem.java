// Stands in for SeeScore's uk.co.dolphin_com.sscore.NoteItem: one note or rest of the loaded score, with its
// time in ticks (480 a quarter) from the start of its bar.
package uk.co.dolphin_com.sscore;

public class NoteItem {
    public final int item_h;
    public final int partIndex;
    public final int barIndex;
    public final int staffindex;
    public final int start;
    public final int duration;
    /** MIDI pitch, 0 for a rest. */
    public final int midiPitch;
    /** Diatonic step (octave * 7 + C=0 .. B=6) for drawing; alter in semitones. */
    public final int diatonic;
    public final int alter;
    public final String type;
    public final int dots;
    public final boolean tieStart;
    public final boolean tieStop;
    public final boolean grace;

    NoteItem(int item_h, int partIndex, int barIndex, int staffindex, int start, int duration, int midiPitch,
             int diatonic, int alter, String type, int dots, boolean tieStart, boolean tieStop, boolean grace) {
        this.item_h = item_h;
        this.partIndex = partIndex;
        this.barIndex = barIndex;
        this.staffindex = staffindex;
        this.start = start;
        this.duration = duration;
        this.midiPitch = midiPitch;
        this.diatonic = diatonic;
        this.alter = alter;
        this.type = type;
        this.dots = dots;
        this.tieStart = tieStart;
        this.tieStop = tieStop;
        this.grace = grace;
    }
}
