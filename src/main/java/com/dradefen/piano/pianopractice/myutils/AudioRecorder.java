package com.dradefen.piano.pianopractice.myutils;

import com.example.cameralibrary.util.MediaFileUtil;

/**
 * Turns a raw PCM recording (44.1 kHz, mono, 16-bit) into a WAV file.
 */
public class AudioRecorder {

    /** deletePcm removes the PCM file once the WAV is written; false when the PCM file is missing. */
    public boolean convertPcmToWavOptionalDelete(String pcmPath, String wavPath, boolean deletePcm) {
        return MediaFileUtil.getInstance().pcmFileToWav(pcmPath, wavPath, deletePcm);
    }
}
