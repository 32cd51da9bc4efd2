// Stands in for SeeScore's uk.co.dolphin_com.sscore.playdata.Part: one part's notes in one bar, in time order.
package uk.co.dolphin_com.sscore.playdata;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class Part implements Iterable<Note> {
    private final List<Note> notes;

    Part(List<Note> notes) {
        this.notes = Collections.unmodifiableList(notes);
    }

    @Override
    public Iterator<Note> iterator() {
        return notes.iterator();
    }
}
