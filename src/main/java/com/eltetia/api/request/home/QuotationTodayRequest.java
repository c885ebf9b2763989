/*
 * Requests one page of publications under the Quotation_Today_JYS navigation code and returns them
 * as a TableList, with status 1 only after a complete parse. Paging defaults to page 1 with ten
 * per page and can be changed through the setters before the URL is built. The reply is read as a
 * SchoolBannerInfo whose data is itself the list, so no page object reaches exData.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.SchoolBannerInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotationTodayRequest extends AsyncHttpRequest {
    private int page = 1;
    private int pageSize = 10;

    @Override
    public String getRequestUrl() {
        // Example: page 2 and pageSize 5 give pageno=2&pagesize=5 after the fixed navigation code.
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/publist/%s?navCode=Quotation_Today_JYS&pageno=%d&pagesize=%d", "jinmingjinfu", page, pageSize);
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
            Type type = new TypeToken<SchoolBannerInfo>() {
            }.getType();
            SchoolBannerInfo jmFollowData = (SchoolBannerInfo) mGson.fromJson(json.toString(), type);
            // A null data list makes addAll throw. The catch then prints the trace and leaves data
            // and status unset.
            tabList.getArrayList().addAll(jmFollowData.getData());
            response.setData(tabList);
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
