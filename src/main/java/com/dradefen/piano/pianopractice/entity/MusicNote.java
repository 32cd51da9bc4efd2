/*
 * Pairs an item_h value with barIndex; both are public and stay writable after construction.
 */
package com.dradefen.piano.pianopractice.entity;

public class MusicNote {
    public int item_h;
    public int barIndex;

    public MusicNote(int item_h, int barIndex) {
        this.item_h = item_h;
        this.barIndex = barIndex;
    }
}
