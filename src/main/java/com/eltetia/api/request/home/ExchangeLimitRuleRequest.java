/*
 * Retrieves the exchange-rate limit rules using the stored access token and stores the Gson-parsed
 * ExchangeLimiteRuleInfo as the response data, without setting a status.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.ExchangeLimiteRuleInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeLimitRuleRequest extends AsyncHttpRequest {


    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/exchangeRateLimitRule/getList?access_token=%s", Settings.getAccesstoken());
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
        // Any parsing exception is caught and dropped without logging, so a malformed reply shows
        // up only as missing data.
        try {
            Type type = new TypeToken<ExchangeLimiteRuleInfo>() {
            }.getType();
            ExchangeLimiteRuleInfo jmFollowData = mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
        } catch (Exception e) {
        }

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
