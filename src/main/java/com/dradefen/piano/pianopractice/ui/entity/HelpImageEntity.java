package com.dradefen.piano.pianopractice.ui.entity;

import android.net.Uri;

/**
 * One tile of the feedback image grid: type 0 is the "add" tile, 1 a picked image.
 */
public class HelpImageEntity {
    private int type;
    private Uri img;
    /** local path of the picked image, used for the upload */
    private String path;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public Uri getImg() { return img; }
    public void setImg(Uri img) { this.img = img; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
}
