/*
 * Requests one page of ten publications under the Index_WinGuide_TenAPP navigation code and
 * returns their list as a TableList. Its URL is built on HttpPathManager.TEN_LOCAL instead of
 * HOST, and its path starts at /fpub rather than /api/fpub. The list is read directly from a
 * ScrollTextInfo rather than from under a data object.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.ScrollTextInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ImportantInfoRequest extends AsyncHttpRequest {
    private String page;

    @Override
    public String getRequestUrl() {
        // The page is a String set by the caller, and with nothing set the query contains
        // pageno=null.
        String url = String.format(Locale.getDefault(), HttpPathManager.TEN_LOCAL + "/fpub/publist/%s?navCode=Index_WinGuide_TenAPP&pageno=%s&pagesize=10", "jinmingjinfu", page);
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
        try {
            TableList tabList = new TableList();
            Type type = new TypeToken<ScrollTextInfo>() {
            }.getType();
            ScrollTextInfo jmFollowData = (ScrollTextInfo) mGson.fromJson(json.toString(), type);
            // Errors here are swallowed without logging, so a malformed reply leaves data and
            // status as they were.
            tabList.getArrayList().addAll(jmFollowData.getList());
            response.setData(tabList);
            response.setStatus(1);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
