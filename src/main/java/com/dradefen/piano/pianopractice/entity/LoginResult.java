package com.dradefen.piano.pianopractice.entity;

/**
 * The "data" of a login reply. type 1 marks the user's first login.
 */
public class LoginResult {
    private String token;
    private int userId;
    private int type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
