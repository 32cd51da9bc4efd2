/*
 * One stored search entry: an id and its text.
 */
package com.dradefen.piano.pianopractice.entity;

public class FindLog {
    //id
    public int id;
    // 内容
    public String text;
}
