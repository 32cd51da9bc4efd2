/*
 * Carries a single url string and has no logic of its own.
 */
package com.dradefen.piano.pianopractice.entity;

public class UploadData {
    public String url;
}
