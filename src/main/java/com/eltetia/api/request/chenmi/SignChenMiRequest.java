/*
 * Calls the anti-addiction-signeds endpoint with only the access token, sends no post values and
 * ignores the reply body. It holds no fields, so every instance builds the same URL apart from the
 * current token.
 */
package com.eltetia.api.request.chenmi;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignChenMiRequest extends AsyncHttpRequest {


    @Override
    public String getRequestUrl() {
        String formatUrl="%s/api/anti-addiction-signeds?access_token=%s";
        // The token comes from Settings when the URL is built, not when the request object is
        // created.
        String url = String.format(Locale.getDefault(), formatUrl, HttpPathManager.HOST, Settings.getAccesstoken());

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
