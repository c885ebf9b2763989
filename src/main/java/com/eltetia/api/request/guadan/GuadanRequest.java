/*
 * Produces the pending-orders URL with only the access token, and no action or id, unlike the
 * cancel request on the same path. It adds no post values and parses nothing, so any result must
 * come from the base response.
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

public class GuadanRequest  extends AsyncHttpRequest {
    @Override
    public String getRequestUrl() {
        String url=null;
        url=String.format(Locale.getDefault(),HttpPathManager.HOST + "/api/pending-orders?access_token=%s",Settings.getAccesstoken());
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
}
