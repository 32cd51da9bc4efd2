/*
 * Callback that receives a request, its decoded response and an integer code.
 */
package com.dradefen.piano.pianopractice.logic.base;

public interface ILogic {
    void onHttpResponse(LogicBaseRequest request, LogicBaseResponse response, int code);
}
