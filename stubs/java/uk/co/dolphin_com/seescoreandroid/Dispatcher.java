// Stands in for SeeScore's uk.co.dolphin_com.seescoreandroid.Dispatcher: the handlers the Player calls as it plays.
package uk.co.dolphin_com.seescoreandroid;

import java.util.List;

import uk.co.dolphin_com.sscore.playdata.Note;

public class Dispatcher {
    public interface EventHandler {
        /** index: the bar index (bar start, end) or the beat in the bar (beat); countIn: during the count-in. */
        void event(int index, boolean countIn);
    }

    public interface NoteEventHandler {
        void startNotes(List<Note> notes);
    }
}
