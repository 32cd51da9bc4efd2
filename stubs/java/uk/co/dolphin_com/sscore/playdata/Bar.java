// Stands in for SeeScore's uk.co.dolphin_com.sscore.playdata.Bar: one bar as played (a repeated bar comes again
// with the same index); duration in milliseconds.
package uk.co.dolphin_com.sscore.playdata;

import java.util.List;

public class Bar {
    public final int index;
    public final int duration;
    public final int beats;
    private final List<Part> parts;

    Bar(int index, int duration, int beats, List<Part> parts) {
        this.index = index;
        this.duration = duration;
        this.beats = beats;
        this.parts = parts;
    }

    public Part part(int partIndex) {
        return parts.get(partIndex);
    }
}
