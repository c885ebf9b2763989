/*
 * Queries whether an update exists for the Android build of the fixed app code. It logs the raw
 * JSON, then parses it into a Version object stored as the response data.
 */
package com.eltetia.api.request.home;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.Version;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateRequest extends AsyncHttpRequest {
    /**
     * Second path segment; with no setter it stays "android", making the path
     * /api/updateOrNo/android/demoapp.
     */
    String appType="android";


    @Override
    public String getRequestUrl() {
        String formatUrl="%s/api/updateOrNo/%s/%s";
        String url=String.format(Locale.getDefault(),formatUrl, HttpPathManager.HOST,appType, "demoapp");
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
        // A parse failure prints the trace and leaves the data unset, so the caller receives no
        // Version.
        try {
            Log.i("parseResponse", json.toString());
            Type type = new TypeToken<Version>() {
            }.getType();
            Version version = mGson.fromJson(json.toString(), type);
            response.setData(version);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
