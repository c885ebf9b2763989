/*
 * Places a WeChat recharge order. The caller sets an integer amount, which getRequestUrl writes
 * into the query together with the access token. The reply is deserialized into ReChargeInfo for
 * the payment step.
 */
package com.eltetia.api.request.me;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.me.ReChargeInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信充值下单 (金额单位: 元), 返回支付用的 token_id
 */
public class WXPayRequest extends AsyncHttpRequest {
    /**
     * Whole yuan only. It stays 0 when setAmount is never called, so the query then reads
     * amount=0.
     */
    private int amount;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public String getRequestUrl() {
        // %d writes the int with no decimals: setAmount(50) gives a URL ending in &amount=50.
        return String.format(Locale.getDefault(), "%s/api/recharge/wxpay?access_token=%s&amount=%d", HttpPathManager.HOST, Settings.getAccesstoken(), amount);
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
        // Any exception is printed and swallowed, so no ReChargeInfo reaches the response.
        try {
            Type type = new TypeToken<ReChargeInfo>() {
            }.getType();
            ReChargeInfo reChargeInfo = mGson.fromJson(json.toString(), type);
            response.setData(reChargeInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
