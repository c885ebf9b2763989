/*
 * Builds the URL for a verification code image on the main host, passing a fixed app id and the
 * device id as the token parameter. Response parsing and post values are both empty.
 */
package com.eltetia.api.request.regeistandlogin;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVerificationCodeImgRequest extends AsyncHttpRequest {

    /**
     * Sent as the token query value, not under a deviceId key, and not URL-encoded.
     */
    String deviceId;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),
                "%s/api/getVerificationCodeImg?appId=%s&token=%s", HttpPathManager.HOST, "example-app-id", deviceId);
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

	/**
	 * Leaves the response untouched.
	 */
	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}
}
