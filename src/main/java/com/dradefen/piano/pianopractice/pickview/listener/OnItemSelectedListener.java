package com.dradefen.piano.pianopractice.pickview.listener;

/** A wheel settled on a new item. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
