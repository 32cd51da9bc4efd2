/*
 * Holds one music library record: the library id as a string, a returned row id, a count and a
 * completeness value, with getters, setters and a toString for logs.
 */
package com.dradefen.piano.pianopractice.ui.entity;

/**
 * The fields are public, so callers can bypass the setters; both paths write the same storage.
 */
public class MusicEntity {
    /**
     * 曲库Id
     */
    public String musicId;
    /**
     * 返回数据的ID
     */
    public int id;
    public int count;
    /**
     * 曲库完整度
     */
    public float percentage;

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getMusicId() {
        return musicId;
    }

    /**
     * A float with no enforced range; any value is stored as given.
     */
    public float getPercentage() {
        return percentage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    @Override
    public String toString() {
        return "MusicEntity{" +
                "musicId='" + musicId + '\'' +
                ", id=" + id +
                ", count=" + count +
                ", percentage=" + percentage +
                '}';
    }
}
