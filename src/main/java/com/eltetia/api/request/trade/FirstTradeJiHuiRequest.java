/*
 * Builds the welfare check URL under the hg path with only the access token. It posts nothing and
 * reads nothing from the reply.
 */
package com.eltetia.api.request.trade;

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
 * 是否显示“首日吉惠”
 */
public class FirstTradeJiHuiRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		// Has no per-request fields, so the URL depends only on HOST and on the token read at the
		// moment the URL is built.
		String url = String.format(Locale.getDefault(), "%s/api/hg/check/welfare?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

}
