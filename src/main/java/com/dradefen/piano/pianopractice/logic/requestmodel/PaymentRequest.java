/*
 * Sends an authorized request to paymentUrl with the id appended to its path. The reply is not
 * parsed: dePackage wraps the raw text in Response, whose content field holds it unchanged.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class PaymentRequest extends LogicBaseRequest {
    private int id;

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // id is appended directly to the URL text: id 42 gives paymentUrl followed by "42", and an
        // unset id gives "0".
        return ApiUrls.paymentUrl + id;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public LogicBaseResponse dePackage(String json) {
        // Keeps the whole reply body as text in content; no Gson parsing takes place, so fields of
        // LogicBaseResponse are not filled from the JSON.
        return new Response(json);
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    public void setId(int id) {
        this.id = id;
    }

    public class Response extends LogicBaseResponse {
        public String content;

        public Response(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
