/*
 * Book search hit: author, book name and numeric id.
 */
package com.dradefen.piano.pianopractice.entity;

public class FindBook {
    //作者
    public String author;
    //书籍名称
    public String bookName;
    //书籍ID
    public int id;
}
