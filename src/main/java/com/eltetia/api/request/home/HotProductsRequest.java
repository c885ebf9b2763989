/*
 * Requests one page of products ordered by -upshelfTime, ten per page, with the page number
 * supplied as a string. The products are returned as a TableList, and status 1 is set only after a
 * full parse. It reads the same HotProductsInfo reply shape as GetProductByRateRequest but sends
 * no sort, filter or sell mode.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.HotProductsInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HotProductsRequest extends AsyncHttpRequest {
    private String pageno;

    @Override
    public String getRequestUrl() {
        // The page number is a String inserted with %s, so the caller controls its exact text, and
        // an unset value becomes "null".
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/products?sorts=-upshelfTime&pageno=%s&pagesize=10", pageno);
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
            tabList.getArrayList().addAll(jmFollowData.getData().getProducts());
            response.setData(tabList);
            // This line is reached only when data and products were read without error. Otherwise
            // the catch prints the trace and the status stays as it was.
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }


    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }
}
