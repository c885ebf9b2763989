/*
 * Builds the URL for the user task page, with the access token from Settings as its only query
 * parameter. The request posts no values, and its parseResponse leaves the response untouched.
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

public class GetUserTaskPageRequest extends AsyncHttpRequest {
    String id;

    @Override
    public String getRequestUrl() {
        // The token is read from Settings when the URL is built, not when the request object is
        // created.
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/userTask/getUserTaskPage?access_token=%s", Settings.getAccesstoken());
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
