/*
 * Requests one page of guide publications for a caller-set navigation code. Paging starts at page
 * 1 with ten per page; the caller sets navCode and may change page and pageSize before
 * getRequestUrl. The access token is added only when logged in. parseResponse puts the entries in
 * a TableList as data and the reply's page object in exData.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideInfoRequest extends AsyncHttpRequest {
    private String navCode;
    private int page = 1;
    private int pageSize = 10;

    @Override
    public String getRequestUrl() {
        // Example: navCode "a", page 2 and pageSize 20 give ?navCode=a&pageno=2&pagesize=20 after
        // the fixed publist segment. An unset navCode is written as "null".
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/db/publist/%s?navCode=%s&pageno=%d&pagesize=%d", "jinmingjinfu", navCode, page, pageSize);
        // The token is appended only when Settings.getLoginFlag() is true, so requests built while
        // logged out carry no token.
        if (Settings.getLoginFlag()) {
            url += "&access_token=" + Settings.getAccesstoken();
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
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        try {
            TableList tabList = new TableList();
            Type type = new TypeToken<CMSListInfo>() {
            }.getType();
            CMSListInfo jmFollowData = (CMSListInfo) mGson.fromJson(json.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            // Status 1 is set last, after both data and exData. If reading the page info fails,
            // the status stays unset even though data was already stored.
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

    public void setNavCode(String navCode) {
        this.navCode = navCode;
    }
}
