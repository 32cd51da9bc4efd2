/*
 * Mutable row holding an id, a count, a nickname, an avatar, a rank and a select flag that starts
 * false, all read and written through plain accessors with no checks.
 */
package com.dradefen.piano.pianopractice.ui.entity;

public class UnbindingEntity {
    private int id;
    private int count;
    private String nickName;
    private String avatar;
    private int rank;

    private boolean select = false;

    public String getAvatar() {
        return avatar;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Changes only this row's flag; keeping other rows consistent is up to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
