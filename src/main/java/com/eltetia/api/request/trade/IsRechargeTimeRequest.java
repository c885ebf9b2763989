/*
 * Queries the recharge-time check endpoint with only the access token in the URL. Nothing is
 * posted, and the JSON reply is mapped into RechargeWithdrawInfo as the response data.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 是否在充提时间段
 */
public class IsRechargeTimeRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		// The token is read from Settings when the URL is built, not when the request object is
		// created.
		String url = String.format(Locale.getDefault(), "%s/api/rechargeTime/check?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
		// Mapping errors print a stack trace and leave the response without data. They are not
		// rethrown.
		try {
			Type type = new TypeToken<RechargeWithdrawInfo>() {}.getType();
			RechargeWithdrawInfo jmFollowData = mGson.fromJson(json.toString(), type);
			response.setData(jmFollowData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

}
