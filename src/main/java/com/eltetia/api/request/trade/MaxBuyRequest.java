/*
 * Builds the URL that asks how much of one product SKU can be bought and maps the JSON reply onto
 * a MaxBuyInfoTicket. getRequestUrl reads productid, productSkuid and type, so callers set all
 * three first.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.MaxBuyInfoTicket;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最大可买卖
 * @Package com.eltetia.api.request.trade
 */
public class MaxBuyRequest extends AsyncHttpRequest {

    /**
     * Each value goes into the URL path as given. One left unset is written as the text null.
     */
    private String productSkuid,productid,type;

    @Override
    public String getRequestUrl() {
        // The path order is product id, then SKU id, then type, which is not the order the fields
        // are declared in. With productid "12", productSkuid "34" and type "1", the path ends
        // /findProductCanBuyAmount/12/34/1/, followed by the token and the fixed filter=filter
        // parameter.
        String url = String.format(Locale.getDefault(),
                "%s/api/order/findProductCanBuyAmount/%s/%s/%s/?access_token=%s&filter=filter",
                HttpPathManager.HOST,productid,productSkuid,type, Settings.getAccesstoken());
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
            java.lang.reflect.Type type = new TypeToken<MaxBuyInfoTicket>(){}.getType();
            // The whole reply body is mapped, not just an inner data object. If mapping fails, the
            // exception is printed and setData is skipped, so the response keeps its earlier data.
            MaxBuyInfoTicket jmFollowData = mGson.fromJson(json.toString(),type);
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductSkuid() {
        return productSkuid;
    }

    public void setProductSkuid(String productSkuid) {
        this.productSkuid = productSkuid;
    }
}
