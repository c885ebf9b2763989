/*
 * Builds a URL for /api/order/tradePercentage that carries no access token, keyed by productNo
 * sent as the exchangeRateCode query parameter, and maps the reply onto a TradeUpDownInfo.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.TradeUpDownInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 涨跌幅
 */
public class TradeUpDownPercentRequest extends AsyncHttpRequest{

    /**
     * Value sent under the query name exchangeRateCode; if it is not set before the URL is built,
     * the text null is sent.
     */
    private String productNo;


    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),
                "%s/api/order/tradePercentage?exchangeRateCode=%s",
                HttpPathManager.HOST,
                productNo);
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
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        try {
            // The full reply is deserialised and stored as data; no status is set, and exceptions
            // are dropped without logging, which leaves the response without data.
            Type type = new TypeToken<TradeUpDownInfo>() {
            }.getType();

            TradeUpDownInfo jmFollowData = (TradeUpDownInfo) mGson
                    .fromJson(json.toString(), type);
            response.setData(jmFollowData);
        } catch (Exception e) {
        }
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }
}
