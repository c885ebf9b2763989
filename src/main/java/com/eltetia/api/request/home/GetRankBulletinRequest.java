/*
 * Fetches the winner bulletin of the trade rankings from a fixed URL with no parameters. The reply
 * is parsed as a BulletinRankInfo and stored as the response data. parseResponse never sets a
 * status, so the status stays whatever it was before parsing.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.BulletinRankInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRankBulletinRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        // The path contains no format specifiers and no arguments are passed, so String.format
        // returns HOST joined with the fixed path unchanged.
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/trade/rankings/winner/bulletin");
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
            Type type = new TypeToken<BulletinRankInfo>() {
            }.getType();
            BulletinRankInfo dailyRankInfo = (BulletinRankInfo) mGson.fromJson(json.toString(), type);
            // A parse failure is printed and swallowed in the catch below, which leaves the data
            // unset.
            response.setData(dailyRankInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

}
