/*
 * Fetches a daily trading ranking for the fixed app code, ordered by the chosen column and capped
 * by limit. getRequestUrl picks one of two URL forms depending on whether a date was set.
 * parseResponse stores the parsed DailyRankInfo as the response data.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.DailyRankInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyRankRequest extends AsyncHttpRequest {
    /**
     * Defaults to 10 and is formatted with %s, so setLimit(20) puts limit=20 in the query.
     */
    int limit=10;
    String column;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public String getRequestUrl() {
        String url;
       // StringUtils.isEmpty picks the form: while ymd counts as empty, the undated URL is built.
       // Once setYmd gives a value, the second form appends it as the date parameter after column
       // and limit.
       if(StringUtils.isEmpty(ymd)) {
           url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/trade/rankings/daily/%s?column=%s&limit=%s",
                   "demoapp",column, limit);
       }else{
           url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/trade/rankings//daily//%s?column=%s&limit=%s&date=%s",
                   "demoapp",column, limit,ymd);
       }
        return url;
    }
    /**
     * Date for the ranking, passed through unchanged; it stays set on this request until setYmd
     * changes it.
     */
    String ymd;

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
            // No status is set on success, and a failure only prints the trace.
            Type type = new TypeToken<DailyRankInfo>() {
            }.getType();
            DailyRankInfo dailyRankInfo = mGson.fromJson(json.toString(), type);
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
