/*
 * Fetches current quotes for a caller-chosen set of ids from HOST_PRICE and returns them as a
 * TableList. setId stores the value sent as the ids query parameter. parseResponse treats data
 * itself as the list, unlike the category request, which unwraps data.list.
 */
package com.eltetia.api.request.homequotation;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选行情请求
 */
public class QuotaSelectRequest extends AsyncHttpRequest {
    /**
     * Exposed through getId and setId. The string stored here goes after ids= unchanged and
     * unencoded, so any separators it contains pass straight into the query.
     */
    private String ids;

    @Override
    public String getRequestUrl() {
        //行情自选列表
        String url = String.format(Locale.getDefault(), "%s/zhongjiu-gain-price-server/global/price/customer?ids=%s", HttpPathManager.HOST_PRICE,ids);
        return url;
    }

    @Override
	 public void setRequestPostValue(List<NameValuePair> nvps) {
		 
	 }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        try {
            TableList tabList = new TableList();
            Type type = new TypeToken<MyStockQuotaInfo>() {
            }.getType();
            MyStockQuotaInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // Here getData() yields the list itself. Status 1 is set only when the parse and this
            // copy both succeed.
            tabList.getArrayList().addAll(jmFollowData.getData());
            response.setData(tabList);
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    @Override
    public String getAPIVersion() {
        return null;
    }

    public String getId() {
        return ids;
    }

    public void setId(String id) {
        this.ids = id;
    }

}
