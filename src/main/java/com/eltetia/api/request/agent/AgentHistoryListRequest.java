/*
 * Fetches one page of the customers' closed orders. getRequestUrl puts the page number and the
 * fixed 10 into the path. parseResponse parses the JSON into AgentOrderHistoryListInfo with Gson,
 * copies its list into a TableList, and stores the list, the two totals and status 1 on the
 * BaseResponse. setRequestPostValue adds no pairs.
 */
package com.eltetia.api.request.agent;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.agent.AgentOrderHistoryListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户平仓历史, 每页 10 条; 筛选条件 (mobile, startTime, endTime, deposit) 由 setBody 的 JSON 带上
 */
public class AgentHistoryListRequest extends AsyncHttpRequest {
    /**
     * Starts at 1. setPage changes it, and the value is read only when getRequestUrl builds the
     * path.
     */
    private int page = 1;

    @Override
    public String getRequestUrl() {
        // For page 3 the path ends in historyOrders/3/10, followed by the token that Settings
        // returns at this call.
        return String.format(Locale.getDefault(), "%s/api/agent/customer/historyOrders/%d/10?access_token=%s", HttpPathManager.HOST, page, Settings.getAccesstoken());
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
            Type type = new TypeToken<AgentOrderHistoryListInfo>() {
            }.getType();
            // The JSONObject is written back to text because fromJson is given a String here.
            AgentOrderHistoryListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            // 总盈亏, 总笔数
            response.setExData(jmFollowData.getData().getTotalProfitLoss());
            response.setExData2(jmFollowData.getData().getCount());
            // Set last, so status 1 appears only after parsing and every setter succeed. A null
            // data object throws at getData() first and skips this line.
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public void setPage(int page) {
        this.page = page;
    }
}
