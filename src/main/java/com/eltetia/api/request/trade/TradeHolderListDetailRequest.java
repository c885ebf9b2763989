/*
 * Requests the details of one position order by id and maps the reply onto SingleHolderInfo as
 * response data. Status is set to 1 on success. tradeOrderId must be set before the URL is built.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.SingleHolderInfo;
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
public class TradeHolderListDetailRequest extends AsyncHttpRequest {
    /**
     * Package-private, so code in the same package can set it directly as well as through
     * setTradeOrderId. An unset id is written into the ids parameter as null.
     */
    String tradeOrderId;
    /**
     * The order id goes in the ids query parameter.
     */
    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), "%s/api/vphysicalOrder/listByIds?access_token=%s&ids=%s",
                HttpPathManager.HOST, Settings.getAccesstoken(), tradeOrderId);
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
            java.lang.reflect.Type type = new TypeToken<SingleHolderInfo>() {
            }.getType();
            // A mapping exception is printed and skips both setData and setStatus, so the response
            // keeps its earlier state.
            SingleHolderInfo jmFollowData = mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }

    public String getTradeOrderId() {
        return tradeOrderId;
    }

    public void setTradeOrderId(String tradeOrderId) {
        this.tradeOrderId = tradeOrderId;
    }
}
