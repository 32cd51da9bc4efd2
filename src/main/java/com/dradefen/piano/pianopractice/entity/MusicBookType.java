package com.dradefen.piano.pianopractice.entity;

/**
 * A music book category. Id -1 stands for the books being practised.
 */
public class MusicBookType {
    private int id;
    private String categoryName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
