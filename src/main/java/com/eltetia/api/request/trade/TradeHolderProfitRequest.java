/*
 * Requests only the total profit and loss of the user's positions with the stored access token.
 * The result goes into exData. Data and status are never set here, so callers read exData.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.BookProfitInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持仓单利润
 * @Package com.eltetia.api.request.trade
 */
public class TradeHolderProfitRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),
                "%s/api/order/getAllOrder/total?access_token=%s",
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
            java.lang.reflect.Type type = new TypeToken<BookProfitInfo>(){}.getType();
            BookProfitInfo jmFollowData = mGson.fromJson(json.toString(),type);
            // If the reply lacks data, the exception is dropped and exData keeps its previous
            // value.
            response.setExData(jmFollowData.getData().getTotalProfitLoss());
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
        // Adds a Content-Type pair to the post-values list passed in. No other values are added.
        nvps.add(new BasicNameValuePair("Content-Type", "application/json;charset=UTF-8"));
    }
}
