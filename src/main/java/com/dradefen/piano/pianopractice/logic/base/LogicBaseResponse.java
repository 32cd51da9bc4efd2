package com.dradefen.piano.pianopractice.logic.base;

/**
 * The reply envelope every response shares: the JSON keys "code" and "msg".
 * Subclasses add their own "data", "rows", "content" or "result", so none of those is declared here.
 */
public class LogicBaseResponse {
    private int code;
    private String msg;

    public LogicBaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
