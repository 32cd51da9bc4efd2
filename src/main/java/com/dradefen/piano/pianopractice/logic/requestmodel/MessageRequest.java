/*
 * Asks for a code for a telephone number with an authorized GET whose URL comes from a format
 * template. The reply is parsed into MessageResponse, which adds no fields to the base response.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

public class MessageRequest extends LogicBaseRequest{
    public MessageRequest(String telephone){
        this.telephone = telephone;
    }
    private String telephone;
    @Override
    public int getMethod() {
        return HTTP_GET;
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public MessageResponse dePackage(String httpResp) {
        return new Gson().fromJson(httpResp,MessageResponse.class);
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    @Override
    public String getUrl() {
        // The number fills the first format specifier in getCodeUrl without encoding;
        // String.format ignores the extra argument if the template has no specifier.
        return String.format(ApiUrls.getCodeUrl,telephone);

    }

    public class MessageResponse extends LogicBaseResponse{

    }
}
