package com.dradefen.piano.pianopractice.pickview.listener;

import android.view.View;

/** The picker's confirm button was pressed on these three positions. */
public interface OnCityPickedListener {
    void onCityPicked(int options1, int options2, int options3, View v);
}
