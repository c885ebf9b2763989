/*
 * Sends a support action for one published item: the id from setId fills the path and the access
 * token goes in the query. Parsing and post values stay empty, so the outcome rests on the base
 * response alone.
 */
package com.eltetia.api.request.home;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSupportRequest  extends AsyncHttpRequest {
    /**
     * Published item id for the path; unset, it formats as "null".
     */
    String id;

    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/support/%s?access_token=%s",id, Settings.getAccesstoken());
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
