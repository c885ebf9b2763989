/*
 * Builds the request that turns a finished order into a physical delivery to a chosen address. The
 * caller sets the order id and the address id first. The URL then carries both of them plus the
 * current access token. The response's data string is stored unchanged.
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
 * 提取实物：定购单结束，按规格和批数生成寄到所选地址的实物订单。成功时data是给用户看的提示
 */
public class TradeTiHuoRequest extends AsyncHttpRequest {

    private String orderid;

    private String addressId;

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public String getRequestUrl() {
        // The order id goes in the path and the address id in the query. Both setters must run
        // first, because a null field is formatted as the text null.
        return String.format(Locale.getDefault(), "%s/api/order/tihuo/%s?access_token=%s&addressId=%s",
                HttpPathManager.HOST, orderid, Settings.getAccesstoken(), addressId);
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
        // optString gives an empty string when data is absent, so a missing message still sets a
        // string.
        response.setData(json.optString("data"));
    }

    /**
     * Nothing is added to the body; every parameter travels in the URL.
     */
    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
