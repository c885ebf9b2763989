/*
 * Builds the access-token URL of the getNotLiquidateOrder/total endpoint, which takes no other
 * parameters, and deserialises the whole JSON reply into a TotalHolderInfo.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.TotalHolderInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未平仓订单汇总
 */
public class TradeTotalHolderRequest extends AsyncHttpRequest{

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),
                "%s/api/order/getNotLiquidateOrder/total?access_token=%s",
                HttpPathManager.HOST,
                Settings.getAccesstoken());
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

    /**
     * Nothing is posted; the token travels in the query string.
     */
    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        try {
            // setData and status 1 run only after deserialisation succeeds; an exception skips
            // both and is dropped without logging, so the caller gets the response without data or
            // status 1 from this step.
            Type type = new TypeToken<TotalHolderInfo>() {
            }.getType();

            TotalHolderInfo jmFollowData = (TotalHolderInfo) mGson
                    .fromJson(json.toString(), type);
            response.setData(jmFollowData);
            response.setStatus(1);
        } catch (Exception e) {
        }
    }

}
