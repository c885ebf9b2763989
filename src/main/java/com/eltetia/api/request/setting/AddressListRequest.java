/*
 * Fetches the signed-in user's saved delivery addresses. Only the access token from Settings is
 * sent, and no form fields are added. The whole JSON reply is turned into an AddressListInfo and
 * set as the response data.
 */
package com.eltetia.api.request.setting;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.setting.AddressListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户的收货地址
 */
public class AddressListRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        // The token is read from Settings at the moment the URL is built.
        return String.format(Locale.getDefault(), "%s/api/address/list?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
        // Exceptions from Gson are printed and swallowed, so a malformed reply leaves the response
        // with no address list.
        try {
            Type type = new TypeToken<AddressListInfo>() {
            }.getType();
            AddressListInfo addressListInfo = mGson.fromJson(json.toString(), type);
            response.setData(addressListInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
