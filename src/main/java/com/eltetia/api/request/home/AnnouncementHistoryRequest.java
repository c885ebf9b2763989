/*
 * Pages through system notices from the publishing endpoint. page and pageSize, by default the
 * first page of ten, are formatted into the query with %d. parseResponse copies the parsed list
 * into a TableList, keeps the page object as extra data and marks the response successful. Callers
 * call setPage before each call to load further pages.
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

public class AnnouncementHistoryRequest extends AsyncHttpRequest {
    /**
     * Starts at 1; for example setPage(2) with the default size sends pageno=2&pagesize=10.
     */
    private int page=1;
    private int pageSize=10;
    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/publist/%s?navCode=notice_system&pageno=%d&pagesize=%d", "demoapp",page,pageSize);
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
            // Status 1 is reached only if the list copy and the page read both succeed; any
            // exception skips it and only prints the trace.
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            response.setExData(jmFollowData.getData().getPage());
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
