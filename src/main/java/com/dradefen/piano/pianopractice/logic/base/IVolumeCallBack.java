/*
 * A single no-argument callback, onVolume, for implementers to react to.
 */
package com.dradefen.piano.pianopractice.logic.base;

public interface IVolumeCallBack {
    void onVolume();
}
