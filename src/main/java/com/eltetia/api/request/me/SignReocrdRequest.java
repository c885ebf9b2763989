/*
 * Fetches the signed-in user's sign-in records for the current streak. The URL carries only the
 * access token, read from Settings when the URL is built, and no form fields are added.
 * parseResponse maps the whole JSON reply onto SignRecordInfo and stores it as the response data.
 */
package com.eltetia.api.request.me;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.me.SignRecordInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本轮连续签到的记录
 */
public class SignReocrdRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        // The token is read from Settings each time this method runs, not when the request object
        // is created.
        return String.format(Locale.getDefault(), "%s/api/integral/signRecords?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
        // Any parse failure is printed and swallowed, so setData is skipped and the caller gets no
        // SignRecordInfo.
        try {
            Type type = new TypeToken<SignRecordInfo>() {
            }.getType();
            SignRecordInfo signRecordInfo = mGson.fromJson(json.toString(), type);
            response.setData(signRecordInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
