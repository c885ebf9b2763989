/*
 * Requests one page of products, ten per page, in a caller-chosen sort order and sell mode, and
 * can narrow it by exchange rate id and category id. The setters fill the query fields before
 * getRequestUrl builds the query string. parseResponse reads the products out of a HotProductsInfo
 * into a TableList and sets the response status to 1 once that succeeds.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductByRateRequest extends AsyncHttpRequest {
    private String categoryId;
    private String rateId;
    private String sort;
    /**
     * Defaults to "normal", so the sellMode parameter is present even when the caller never sets
     * it.
     */
    private String sellMode = "normal";

    private int pageno;

    @Override
    public String getRequestUrl() {
        // Example: sort "-price" and pageno 2 give
        // ?sorts=-price&pageno=2&pagesize=10&sellMode=normal. An unset sort is written as "null".
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/products?sorts=%s&pageno=%s&pagesize=10&sellMode=%s", sort, pageno, sellMode);
        // Each optional filter is appended only when StringUtils.isEmpty returns false for it. An
        // empty rate id or category id leaves that parameter out of the query entirely.
        if (!StringUtils.isEmpty(rateId)) {
            url += "&exchangeRateId=" + rateId;
        }
        if (!StringUtils.isEmpty(categoryId)) {
            url += "&categoryId=" + categoryId;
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
            Type type = new TypeToken<HotProductsInfo>() {
            }.getType();
            HotProductsInfo jmFollowData = (HotProductsInfo) mGson.fromJson(json.toString(), type);
            // A missing data or products section throws here into the catch block. The catch
            // prints the trace and leaves the status as it was, so status 1 marks only a fully
            // parsed page.
            tabList.getArrayList().addAll(jmFollowData.getData().getProducts());
            response.setData(tabList);
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }


    public String getRateId() {
        return rateId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }

    public String getSellMode() {
        return sellMode;
    }

    public void setSellMode(String sellMode) {
        this.sellMode = sellMode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
