/*
 * Calls the liquidateall endpoint with only the stored access token and no other parameters. The
 * reply's desc text is passed back as the response data.
 */
package com.eltetia.api.request.trade;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键平仓
 * @Package com.eltetia.api.request.trade
 */
public class TradePingCangAllRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),
                "%s/api/order/liquidateall?access_token=%s",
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
        try {
            // optString does not throw on a missing desc key, so data is still set when the reply
            // has no desc.
            String desc = json.optString("desc");
            response.setData(desc);
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
