/*
 * Builds the URL for the has-recharged check with the current token. Both parseResponse and
 * setRequestPostValue are empty, so this class produces no parsed data, status or form pairs.
 */
package com.eltetia.api.request.me;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否充值过 {data:true}，调用方读 responseJson
 */
public class HaveBeanRechargeRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        // The token is read when this URL is built, not stored in the request.
        return String.format(Locale.getDefault(), "%s/api/vpanuser/haveBeenRecharge?access_token=%s",
                HttpPathManager.HOST, Settings.getAccesstoken());
    }

    @Override
    public String getAPIVersion() {
        return null;
    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    /**
     * Sets neither data nor status on response.
     */
    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }
}
