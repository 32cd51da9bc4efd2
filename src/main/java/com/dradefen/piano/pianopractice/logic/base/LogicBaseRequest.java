/*
 * Contract every request model fills: URL, HTTP method, body text, authorization flag, and turning
 * JSON into a response object.
 */
package com.dradefen.piano.pianopractice.logic.base;

public abstract class LogicBaseRequest {

    public  abstract String getUrl();

    public  abstract LogicBaseResponse dePackage(String json);

    public  abstract String getHttpEntity();

    /**
     * getMethod returns one of these two values: 0 for GET, 1 for POST.
     */
    public static final int HTTP_GET = 0;
    public static final int HTTP_POST = 1;

    public abstract boolean needAuthorization();

    public abstract int getMethod();
}
