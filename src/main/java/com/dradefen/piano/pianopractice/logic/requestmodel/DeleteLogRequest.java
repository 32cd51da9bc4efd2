/*
 * Sends an authorized POST to the log deletion URL. The JSON body carries the list set through
 * setList, and the reply is mapped by Gson onto the empty DeleteLogResponse.
 */
package com.dradefen.piano.pianopractice.logic.requestmodel;

import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DeleteLogRequest extends LogicBaseRequest{

    /**
     * A raw list with no element type. Gson writes it as a JSON array under the key list, and
     * leaves it out entirely while it is still null.
     */
    private ArrayList list;

    @Override
    public LogicBaseResponse dePackage(String responseString) {
        return new Gson().fromJson(responseString, DeleteLogResponse.class);
    }

    @Override
    public String getHttpEntity() {
        return new Gson().toJson(this);
    }

    @Override
    public int getMethod() {
        return HTTP_POST;
    }

    @Override
    public String getUrl() {
        // No format arguments are passed, so the URL comes back unchanged.
        return String.format(ApiUrls.deleteLogUrl);
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    @Override
    public boolean needAuthorization() {
        return true;
    }

    public class DeleteLogResponse extends LogicBaseResponse {

    }
}
