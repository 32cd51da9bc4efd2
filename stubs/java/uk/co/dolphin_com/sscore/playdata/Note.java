// Stands in for SeeScore's uk.co.dolphin_com.sscore.playdata.Note: a note as played, times in milliseconds from
// the start of its bar; tied is set on a note that continues the previous one (whose midi_duration covers both).
package uk.co.dolphin_com.sscore.playdata;

public class Note {
    public final int item_h;
    public final int midiPitch;
    public final int start;
    public final int duration;
    public int midi_duration;
    public final int startBarIndex;
    public final int staffindex;
    public final int partIndex;
    public boolean tied;
    public final boolean grace;

    public Note(int item_h, int midiPitch, int start, int duration, int startBarIndex, int staffindex, int partIndex,
                boolean grace) {
        this.item_h = item_h;
        this.midiPitch = midiPitch;
        this.start = start;
        this.duration = duration;
        this.midi_duration = duration;
        this.startBarIndex = startBarIndex;
        this.staffindex = staffindex;
        this.partIndex = partIndex;
        this.grace = grace;
    }
}
