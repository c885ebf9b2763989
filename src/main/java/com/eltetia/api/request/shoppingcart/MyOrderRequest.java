/*
 * Loads one page of physical orders from a URL template chosen by the caller. getRequestUrl fills
 * in the template. parseResponse copies the order list into a TableList and marks the response as
 * successful.
 */
package com.eltetia.api.request.shoppingcart;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.shoppingcart.MyOrderInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实物订单列表; 地址模板来自标签页, 依次填 host, 页码, token
 */
public class MyOrderRequest extends AsyncHttpRequest {
    /**
     * Stays 1 when setPage is never called.
     */
    private int page = 1;
    private String url;

    public void setPage(int page) {
        this.page = page;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getRequestUrl() {
        // The template must take the host, the page and the token in that order. For example,
        // "%s/orders?pageno=%d&access_token=%s" with page 2 gives
        // HOST/orders?pageno=2&access_token=<token>.
        return String.format(Locale.getDefault(), url, HttpPathManager.HOST, page, Settings.getAccesstoken());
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
        try {
            TableList tabList = new TableList();
            Type type = new TypeToken<MyOrderInfo>() {
            }.getType();
            MyOrderInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // getData().getList() must not be null. If any step throws, the catch skips both
            // setData and setStatus(1).
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
