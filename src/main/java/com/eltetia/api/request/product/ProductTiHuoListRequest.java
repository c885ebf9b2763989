/*
 * Lists the pickup tickets usable for one product category and one order total. The caller sets
 * both values, and getRequestUrl puts them in the query with the access token. The reply is parsed
 * into TihuoTicketInfo.
 */
package com.eltetia.api.request.product;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.TihuoTicketInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某类商品、某金额下可用的提货券
 */
public class ProductTiHuoListRequest extends AsyncHttpRequest {

    /**
     * Both fields are strings inserted as given, without encoding. A field that is never set
     * appears as the text null in the URL.
     */
    private String productCategoryId;
    /**
     * Passed exactly as the caller formatted it: "120.50" gives actualTotalSum=120.50.
     */
    private String actualTotalSum;

    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(),
                "%s/api/winnerTicket/shopping/tickets/usable?productCategoryId=%s&actualTotalSum=%s&access_token=%s",
                HttpPathManager.HOST, productCategoryId, actualTotalSum, Settings.getAccesstoken());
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
        // The whole reply goes to Gson. Errors are printed and swallowed, so no ticket list is
        // set.
        try {
            Type type = new TypeToken<TihuoTicketInfo>() {}.getType();
            TihuoTicketInfo jmFollowData = mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setActualTotalSum(String actualTotalSum) {
        this.actualTotalSum = actualTotalSum;
    }
}
