/*
 * Fetches the product list for one stock code and maps the reply onto TradeNewStockListInfo as
 * response data. No access token is sent. Set stockcode through setStockcode before the URL is
 * built.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.TradeNewStockListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.eltetia.api.request.trade
 */
public class TradeNewStockListRequest extends AsyncHttpRequest {
    /**
     * There is no getter; the value is set through setStockcode or directly from within the
     * package. It goes into the path as given, so an unset code becomes the path segment null.
     */
    String stockcode;
    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), "%s/api/product/getProductList/%s",
                HttpPathManager.HOST, stockcode);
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
        try {
            java.lang.reflect.Type type = new TypeToken<TradeNewStockListInfo>() {
            }.getType();
            TradeNewStockListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // The whole mapped object becomes the data. If mapping fails, the exception is printed
            // and data stays unchanged.
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }
    public void setStockcode(String stockcode) {
        this.stockcode = stockcode;
    }
}
