/*
 * Builds the URL that tells the pending-orders endpoint to cancel one order, with the stored
 * access token and the id given through setId. Parsing and post values are left empty, so the
 * caller reads only what the base response already holds.
 */
package com.eltetia.api.request.guadan;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GuadanCancelRequest  extends AsyncHttpRequest {
    /**
     * Order id for the id query parameter; if setId was never called, String.format writes the
     * text "null" into the URL.
     */
    String id;
    @Override
    public String getRequestUrl() {
        String url=null;
        url=String.format(Locale.getDefault(),HttpPathManager.HOST + "/api/pending-orders?access_token=%s&action=cancel&id=%s", Settings.getAccesstoken(),id);
        return url;
    }

    @Override
    public String getAPIVersion() {
        return null;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public void setId(String id) {
        this.id = id;
    }
}
