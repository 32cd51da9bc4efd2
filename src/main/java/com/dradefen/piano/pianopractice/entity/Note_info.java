/*
 * Pairs a list of Notes with a separate note_number count. Nothing here keeps the two in step, and
 * notes stays null until setNotes is called.
 */
package com.dradefen.piano.pianopractice.entity;

import java.util.List;

public class Note_info {
    private List<Notes> notes;

    public int getNote_number() {
        return note_number;
    }

    public List<Notes> getNotes() {
        return notes;
    }

    public void setNote_number(int note_number) {
        this.note_number = note_number;
    }

    public void setNotes(List<Notes> notes) {
        this.notes = notes;
    }

    private int note_number;
}
