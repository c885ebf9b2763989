/*
 * Unbinds the user's bank card. The caller sets the trade password first, and getRequestUrl places
 * it URL-encoded in the query beside the access token. The reply is read as a NetStatus.
 */
package com.eltetia.api.request.me;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解绑银行卡, 需要交易密码
 */
public class UnBindCardRequest extends AsyncHttpRequest {
    /**
     * Used only to build the URL, so it must be set before the URL is requested.
     */
    private String tradepasswrd;

    public void setTradepasswrd(String tradepasswrd) {
        this.tradepasswrd = tradepasswrd;
    }

    @Override
    public String getRequestUrl() {
        // Encoding keeps characters such as & or = in the password from splitting into extra query
        // parameters.
        return String.format(Locale.getDefault(), "%s/api/bankCard/unBind?access_token=%s&tradePassword=%s", HttpPathManager.HOST, Settings.getAccesstoken(), StringUtils.urlEncode(tradepasswrd));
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
        // Failures are printed and swallowed, and the response is then left without a NetStatus.
        try {
            Type type = new TypeToken<NetStatus>() {
            }.getType();
            NetStatus netStatus = mGson.fromJson(json.toString(), type);
            response.setData(netStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
