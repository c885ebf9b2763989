/*
 * Fetches the agent's income and expense records; the URL carries only the token. parseResponse
 * copies the parsed list into a TableList as the response data. It also hands the whole data
 * object on as extra data, then marks status 1.
 */
package com.eltetia.api.request.agent;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.agent.AgentOrderInComeListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纪人收支明细; 页码和筛选 (pageNo, type, startTime, endTime) 由 setBody 的 JSON 带上
 */
public class AgentInComeListRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), "%s/api/agent/account/records?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
            Type type = new TypeToken<AgentOrderInComeListInfo>() {
            }.getType();
            AgentOrderInComeListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // Calling getData() on a null result throws here, and the catch below stops before any
            // setter runs.
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            // 收入/支出合计
            response.setExData(jmFollowData.getData());
            // Written only after both setters have run.
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
