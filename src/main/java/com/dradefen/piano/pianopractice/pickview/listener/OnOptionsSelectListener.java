package com.dradefen.piano.pianopractice.pickview.listener;

/** The positions of the three columns after any of them changed. */
public interface OnOptionsSelectListener {
    void onOptionsSelected(int options1, int options2, int options3);
}
