/*
 * Fetches the promotions specials list using the stored access token. No fields need setting
 * first. The caller gets two results: the specials as TableList rows in data, and the activity id
 * in exData.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.trade.TemaiListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.eltetia.api.request.trade
 */
public class TemaiListRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), "%s/api/promotions/specials?access_token=%s",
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
            java.lang.reflect.Type type = new TypeToken<TemaiListInfo>(){}.getType();
            TemaiListInfo jmFollowData = mGson.fromJson(json.toString(),type);
            // The steps stop at the first exception, and the exception is only printed. If the
            // reply's data wrapper or its special list is missing, neither exData nor data is set.
            tabList.getArrayList().addAll(jmFollowData.getData().getSpecial());
            response.setExData(jmFollowData.getData().getActivityId());
            // Status is never set here, unlike the position and history list requests.
            response.setData(tabList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }
}
