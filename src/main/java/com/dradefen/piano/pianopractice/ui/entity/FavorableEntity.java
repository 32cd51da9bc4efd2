/*
 * Mutable data holder for one coupon record; each field is read and written only through its
 * getter and setter pair, with no checks, so amount may be negative and expirationTime may already
 * lie in the past.
 */
package com.dradefen.piano.pianopractice.ui.entity;

public class FavorableEntity {
    /**
     * 优惠劵ID
     */
    private int id;
    /**
     * 用户ID
     */
    private int userId;

    /**
     * 优惠劵的到期时间戳
     */
    private long expirationTime;
    /**
     * 优惠劵的面值
     */
    private double amount;
    /**
     * A second int id kept apart from id; the class never links or compares the two.
     */
    private int favorableId;

    public double getAmount() {
        return amount;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public int getFavorableId() {
        return favorableId;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setFavorableId(int favorableId) {
        this.favorableId = favorableId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
