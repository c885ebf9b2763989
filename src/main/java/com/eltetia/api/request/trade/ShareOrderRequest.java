/*
 * Builds the URL that reports an order as shared. The order number goes in the path and the access
 * token in the query. The reply body is never read, so the response gets nothing from it.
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
 * 分享获得积分
 * @Package com.eltetia.api.request.trade
 */
public class ShareOrderRequest extends AsyncHttpRequest {

    /**
     * Set only through setId and placed into the URL path as given.
     */
    private String orderNo;

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), "%s/api/integral/shareOrder/%s?access_token=%s",
                HttpPathManager.HOST,orderNo, Settings.getAccesstoken());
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
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public String getId() {
        return orderNo;
    }

    /**
     * The id passed here is the order number written into the URL path.
     */
    public void setId(String id) {
        this.orderNo = id;
    }
}
