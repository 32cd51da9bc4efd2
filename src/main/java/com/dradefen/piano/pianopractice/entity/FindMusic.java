/*
 * Music search hit: maker, name and a string id.
 */
package com.dradefen.piano.pianopractice.entity;

public class FindMusic {
    //制谱人
    public String musicMaker;
    //曲谱名称
    public String musicName;
    //曲谱ID
    public String id;
}
