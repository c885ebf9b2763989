/*
 * Requests summary statistics for the user's order history with the stored access token. Unlike
 * the list requests, the response data is the inner data object of TradeDealTotalInfo, not the
 * wrapper.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.TradeDealTotalInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.eltetia.api.request.trade
 */
public class TradeDealTotalRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), "%s/api/trade/record/historyOrderStatistics?access_token=%s",
                HttpPathManager.HOST, Settings.getAccesstoken());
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
    public void parseResponse(BaseResponse response, JSONObject json)
            throws JSONException {
        //通过Gson将返回的json数据转换为类json对象
        try {
            java.lang.reflect.Type type = new TypeToken<TradeDealTotalInfo>(){}.getType();
            TradeDealTotalInfo jmFollowData = mGson.fromJson(json.toString(),type);
            // Only the inner object is stored, so the wrapper's other fields are not passed on. A
            // mapping exception is dropped and leaves data unchanged.
            response.setData(jmFollowData.getData());
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
