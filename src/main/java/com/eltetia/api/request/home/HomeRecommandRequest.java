/*
 * Requests the recommended SKU list for a code and a type, both given as path segments, and
 * converts the reply into a TableList. Status follows the reply's own state field rather than
 * being forced to 1. Exceptions are swallowed silently.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.HomeRecommandInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRecommandRequest extends AsyncHttpRequest {
    private String code;
    /**
     * parseResponse declares a local variable also named type. Inside that method, type means the
     * reflected Type, not this field.
     */
    private String type;

    @Override
    public String getRequestUrl() {
        // Both path segments come straight from the setters, and unset values appear as "null" in
        // the path.
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/recommand/sku/list/%s/%s", code, type);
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
            Type type = new TypeToken<HomeRecommandInfo>() {
            }.getType();
            HomeRecommandInfo jmFollowData = (HomeRecommandInfo) mGson.fromJson(json.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData());
            response.setData(tabList);
            // Only the exact string "200" maps to status 1; any other state, including null, gives
            // 0. A parse failure before this point is swallowed without a trace, leaving data and
            // status unset.
            response.setStatus("200".equals(jmFollowData.getState()) ? 1 : 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
