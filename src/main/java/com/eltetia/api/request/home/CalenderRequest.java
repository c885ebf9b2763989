/*
 * Fetches calendar data for one time value, which setTime places as the last path segment, and
 * stores the Gson-parsed CJCalenderInfo as the response data. No access token is sent.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.discover.CJCalenderInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CalenderRequest extends AsyncHttpRequest {
    /**
     * Raw path segment, inserted without URL encoding; null formats as "null".
     */
    String time;
    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/global/calender/%s", time);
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
        // A failure prints the trace and leaves the data unset; no status is written on either
        // path.
        try {
            Type type = new TypeToken<CJCalenderInfo>() {
            }.getType();
            CJCalenderInfo cjCalenderInfo = mGson.fromJson(json.toString(), type);
            response.setData(cjCalenderInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public void setTime(String time) {
        this.time = time;
    }
}
