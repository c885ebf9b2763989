/*
 * Checks which rates can be traded right now, with no access token. parseResponse takes the data
 * object from the reply and stores it both on the response and in the shared static
 * QuoteSocketServices.tradeJson.
 */
package com.eltetia.api.request.product;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.socket.QuoteSocketServices;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各汇率当前是否可交易 {data:{"EUR":true, "JPY":false, ...}}，结果放进 QuoteSocketServices.tradeJson
 */
public class TradeTimeRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), "%s/api/tradeTime/check", HttpPathManager.HOST);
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
        // optJSONObject returns null when data is missing or is not an object, as in
        // {"data":null}. Both assignments are then skipped, and tradeJson keeps its previous
        // value.
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            QuoteSocketServices.tradeJson = data;
            response.setData(data);
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }
}
