package com.dradefen.piano.pianopractice.pay;

import java.util.Map;

/**
 * The map of an Alipay auth call: resultStatus, and a result string of key=value pairs joined by
 * '&', of which result_code ("200" = authorised) is kept.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;

    /** removeBrackets strips braces around the result_code value. */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            if (pair.startsWith("result_code=")) {
                resultCode = pair.substring("result_code=".length());
                if (removeBrackets && resultCode.startsWith("{") && resultCode.endsWith("}")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
