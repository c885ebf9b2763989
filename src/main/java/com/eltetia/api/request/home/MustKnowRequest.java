/*
 * Requests one page of publications under the mustknow navigation code, starting at page 1 with
 * ten per page. The list is returned as a TableList, with the reply's page object in exData. It
 * follows the same parse path as GuideInfoRequest, but its navigation code is fixed and it sends
 * no access token.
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

public class MustKnowRequest extends AsyncHttpRequest {
    private int page = 1;
    private int pageSize = 10;

    @Override
    public String getRequestUrl() {
        // %d formats the int page and size; for example, page 3 and pageSize 10 give
        // pageno=3&pagesize=10.
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/publist/%s?navCode=mustknow&pageno=%d&pagesize=%d", "jinmingjinfu", page, pageSize);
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
            Type type = new TypeToken<CMSListInfo>() {
            }.getType();
            CMSListInfo jmFollowData = (CMSListInfo) mGson.fromJson(json.toString(), type);
            // getData() and getList() must both return non-null values. A null at either step
            // throws into the catch, which prints the trace and stores nothing.
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            // The page object goes to exData next to the list, so one response carries both the
            // items and the paging.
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
