/*
 * Queries the authenticated user-wallow trade endpoint and stores the reply, parsed whole into
 * ChenmiData, as the response data. No parameter besides the access token is sent.
 */
package com.eltetia.api.request.chenmi;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chenmi.ChenmiData;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckChenMiRequest extends AsyncHttpRequest {


    @Override
    public String getRequestUrl() {
        String formatUrl="%s/api/user-wallow/trade?access_token=%s";
        // The token is read from Settings each time the URL is built, so a token changed after the
        // request was created is still picked up.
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
        try {

            Type type = new TypeToken<ChenmiData>() {
            }.getType();
            // The full JSON maps onto ChenmiData. No status is set here, and on any parse error
            // the exception is printed and the data stays unset.
            ChenmiData version = mGson.fromJson(json.toString(), type);
            response.setData(version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
