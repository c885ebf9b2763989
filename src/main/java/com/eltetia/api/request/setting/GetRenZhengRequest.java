/*
 * Reads the signed-in user's real-name verification record. Only the access token is sent and no
 * form fields are added. The whole reply is deserialized into RenZhengInfo.
 */
package com.eltetia.api.request.setting;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.setting.RenZhengInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前用户的实名认证
 */
public class GetRenZhengRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        // The token comes from Settings each time the URL is built.
        return String.format(Locale.getDefault(), "%s/api/vpanuser/getRealNameInfo?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
        // Gson receives the full reply, so RenZhengInfo must match its top-level shape. Errors are
        // printed and swallowed, and setData is then skipped.
        try {
            Type type = new TypeToken<RenZhengInfo>() {
            }.getType();
            RenZhengInfo renZhengInfo = mGson.fromJson(json.toString(), type);
            response.setData(renZhengInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
