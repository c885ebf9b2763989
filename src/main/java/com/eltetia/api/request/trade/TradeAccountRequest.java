/*
 * Requests the current user's account balance with the stored access token. No parameters are
 * needed. The whole JSON reply is mapped onto AccountInfo, which becomes the response data.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.eltetia.api.request.trade
 */
public class TradeAccountRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), "%s/api/vpanuser/findUserAccountBalance?access_token=%s",
                HttpPathManager.HOST, Settings.getAccesstoken());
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
    public void parseResponse(BaseResponse response, JSONObject json)
            throws JSONException {
        //通过Gson将返回的json数据转换为类json对象
        try {
            java.lang.reflect.Type type = new TypeToken<AccountInfo>(){}.getType();
            // A mapping exception is caught and dropped without printing, so the response data
            // stays as it was.
            AccountInfo jmFollowData = mGson.fromJson(json.toString(),type);
            response.setData(jmFollowData);
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
