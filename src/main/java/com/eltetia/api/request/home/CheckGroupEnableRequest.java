/*
 * Asks the state endpoint whether the fixed app id is enabled, logs the raw reply and parses it
 * into a CheckEnable stored as the response data.
 */
package com.eltetia.api.request.home;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.CheckEnable;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckGroupEnableRequest  extends AsyncHttpRequest {
    @Override
    public String getRequestUrl() {
        // The host is passed as a format argument rather than concatenated, giving HOST followed
        // by /api/state/checkIsEnabled?appid=demoapp.
        String formatUrl="%s/api/state/checkIsEnabled?appid=%s";
        String url=String.format(Locale.getDefault(),formatUrl, HttpPathManager.HOST, "demoapp");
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
            // The full JSON is logged at info level before parsing, so the reply is visible even
            // when Gson then fails.
            Log.i("parseResponse", json.toString());
            Type type = new TypeToken<CheckEnable>() {
            }.getType();
            CheckEnable version = mGson.fromJson(json.toString(), type);
            response.setData(version);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
