/*
 * Asks the liquidate-all check endpoint, using only the access token, and reduces the reply to the
 * integer "can" inside its "data" object.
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
 * 平仓验证
 */
public class CheckLiQuidateAllRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/order/checkLiquidateAll?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
		// getJSONObject throws a JSONException to the caller when "data" is missing or is not an
		// object. optInt yields 0 when "can" is absent or not numeric. The int is boxed to an
		// Integer as the response data.
		response.setData(json.getJSONObject("data").optInt("can"));
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

}
