/*
 * Fetches the user's full list of position orders with the stored access token. The rows go into a
 * TableList as data, the total profit and loss into exData, and status is set to 1. It reads the
 * same BookListInfo shape as TradeHolderAndPriceListRequest but does not touch the shared quote
 * state.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 持仓单列表
 * @Package com.eltetia.api.request.trade
 */
public class TradeHolderListRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),
                "%s/api/order/getAllOrder/list?access_token=%s",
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
            TableList tabList = new TableList();
            java.lang.reflect.Type type = new TypeToken<BookListInfo>(){}.getType();
            BookListInfo jmFollowData = mGson.fromJson(json.toString(),type);
            // If data or its list is missing, the exception stops here and is dropped. None of
            // data, exData or status is then set.
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            response.setExData(jmFollowData.getData().getTotalProfitLoss());
            response.setStatus(1);
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
        // Adds a Content-Type pair to the post-values list passed in. No other values are added.
        nvps.add(new BasicNameValuePair("Content-Type", "application/json;charset=UTF-8"));
    }
}
