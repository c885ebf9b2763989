/*
 * Fetches the pending-order list and flattens it into a TableList for list views. getRequestUrl
 * adds only the access token. parseResponse maps the JSON through the inherited Gson instance into
 * GuadanListInfo, copies its data list into the table and marks the response successful.
 */
package com.eltetia.api.request.guadan;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.guadan.GuadanListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GuadanListInfoRequest  extends AsyncHttpRequest {
    @Override
    public String getRequestUrl() {
        String url=null;
        url=String.format(Locale.getDefault(),HttpPathManager.HOST + "/api/pending/query?access_token=%s",Settings.getAccesstoken());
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
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        // Any exception here, such as a missing data or list node, is swallowed, so the response
        // keeps its earlier data and status instead of getting status 1.
        try {
            TableList tabList = new TableList();
            Type type = new TypeToken<GuadanListInfo>() {
            }.getType();
            GuadanListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            // Reached only after the list was copied and stored, so status 1 means setData has run
            // with the parsed rows.
            response.setStatus(1);
        }catch(Exception e){

        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
