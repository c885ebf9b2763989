/*
 * Loads the quotation tab titles from HOST_PRICE and hands the parsed QuotationTabInfo to the
 * response as it is. When the reply's desc equals OK in any letter case, the raw JSON is also
 * stored under a Settings key, keeping the latest successful reply. No status is set by this
 * request.
 */
package com.eltetia.api.request.homequotation;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.quotation.QuotationTabInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页列表标题请求
 */
public class QuotationTabRequest extends AsyncHttpRequest {

    /**
     * The URL takes no parameters, only the fixed path on HOST_PRICE.
     */
    @Override
    public String getRequestUrl() {
        //行情首页列表标题
        String url = String.format(Locale.getDefault(), "%s/zhongjiu-gain-price-server/global/prdlist", HttpPathManager.HOST_PRICE);
        return url;
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        try {
            Type type = new TypeToken<QuotationTabInfo>() {
            }.getType();
            QuotationTabInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // Data is set before the desc check, so a reply with any other desc still reaches the
            // caller but is not saved.
            response.setData(jmFollowData);

            // The comparison starts from the literal, so a null desc skips the save instead of
            // throwing. "ok" and "Ok" also count as a match.
            if ("OK".equalsIgnoreCase(jmFollowData.getDesc())) {
                Settings.setVal("tab_quota_new01", json.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    @Override
    public String getAPIVersion() {
        return null;
    }
}
