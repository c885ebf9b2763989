/*
 * Loads the home banner list from the database-backed publishing path for the banner channel and
 * turns the parsed CMSListInfo into a TableList. Its page object is kept as extra data.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerInfoRequest  extends AsyncHttpRequest {
    @Override
    public String getRequestUrl() {
        // Page and size are fixed in the URL, so only page 1 with size 10 is ever requested.
        return String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/db/publist/%s?navCode=banner_index&pageno=1&pagesize=10", "demoapp");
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
            TableList tabList=new TableList();
            Type type = new TypeToken<CMSListInfo>() {
            }.getType();
            CMSListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            // Unlike the announcement request, no status is set after parsing, so callers see
            // whatever status the base response already held.
            response.setExData(jmFollowData.getData().getPage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
