/*
 * Checks whether withdrawals are open at this moment, sending only the access token. parseResponse
 * does nothing, so no typed data is attached to the response.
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
 * 是否在提现时间段; 调用方读原始应答的 desc 和 data (boolean)
 */
public class WithdrawTimeRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        // Only the path and the token are sent, and no form fields are added.
        return String.format(Locale.getDefault(), "%s/api/withdrawTime/check?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
     * There is no setData call, so whatever data the response already held is left as it was.
     */
    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
