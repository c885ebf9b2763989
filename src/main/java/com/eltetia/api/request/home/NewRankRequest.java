/*
 * Fetches the top rankings from a fixed trade rankings URL with one fixed path segment and no
 * query. The reply is parsed as NewRankInfo and stored as the response data. No status is set on
 * success, and a parse failure is printed and leaves the data unset.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.NewRankInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRankRequest extends AsyncHttpRequest {
    String ymd;
    String column;
    int limit = 10;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/trade/rankings/topsRanking/%s", "jinmingjinfu");
        return url;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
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
            Type type = new TypeToken<NewRankInfo>() {
            }.getType();
            NewRankInfo dailyRankInfo = (NewRankInfo) mGson.fromJson(json.toString(), type);
            // Status is not touched here, unlike the list requests that set 1, so anyone reading
            // the status sees its prior value.
            response.setData(dailyRankInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }


    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

}
