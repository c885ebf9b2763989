/*
 * Fetches one page of the user's order history, ten rows per page, optionally limited to a time
 * range. The URL always carries the page; startTime and endTime are added only when both are set.
 * Parsing puts the rows in a TableList as data, the total in exData and the integral in exData2,
 * then sets status to 1.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.trade.OrderHistoryListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成交列表
 * @Package com.eltetia.api.request.trade
 */
public class TradeDealListRequest extends AsyncHttpRequest {
    /**
     * Sent as its decimal text and defaults to 0.
     */
    private int page;
    private String startTime;
    private String endTime;
    @Override
    public String getRequestUrl() {
        String url;
        // Both bounds must be non-null for either one to be sent. With only one set, the request
        // uses the unfiltered URL.
        if(startTime!=null&&endTime!=null) {
            url = String.format(Locale.getDefault(),
                    "%s/api/trade/record/historyOrder/%s/10?access_token=%s&startTime=%s&endTime=%s",
                    HttpPathManager.HOST, String.valueOf(page),
                    Settings.getAccesstoken(), startTime, endTime);
        }else{
            url = String.format(Locale.getDefault(),
                    "%s/api/trade/record/historyOrder/%s/10?access_token=%s",
                    HttpPathManager.HOST, String.valueOf(page),
                    Settings.getAccesstoken());
        }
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
            //通过Gson将返回的json数据转换为类json对象
            TableList tabList = new TableList();
            java.lang.reflect.Type type = new TypeToken<OrderHistoryListInfo>() {
            }.getType();
            OrderHistoryListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // If data or its list is missing, the exception here stops every later step and is
            // dropped. Data, both extras and status then keep their earlier values.
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            response.setExData(jmFollowData.getData().getTotal());
            response.setExData2(jmFollowData.getData().getIntegral());
            response.setStatus(1);
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
