/*
 * Calls the authenticated group package build endpoint and hands back the parsed
 * ChatGroupRedPackageInfo as the response data. The URL carries only the access token and no post
 * values are added, so the request takes no per-call parameters.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.ChatGroupRedPackageInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SendChatGroupRedPackageRequest extends AsyncHttpRequest {
    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), "%s/api/groupPackage/build?access_token=%s",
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
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        try {
            Type type = new TypeToken<ChatGroupRedPackageInfo>() {
            }.getType();
            // The whole JSON reply maps onto ChatGroupRedPackageInfo. Unlike the list requests, no
            // status is set here, and on any parse error the exception is printed and the data
            // stays unset.
            ChatGroupRedPackageInfo jmFollowData = mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
