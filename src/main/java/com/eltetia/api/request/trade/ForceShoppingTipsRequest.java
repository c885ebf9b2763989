/*
 * Fetches tip text for the forced-shopping flow. The URL carries only the access token and nothing
 * is posted. Gson maps the full JSON reply into ForceShoppingTipsInfo, which is stored as the
 * response data.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.ForceShoppingTipsInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取提示信息
 */
public class ForceShoppingTipsRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/forceShopping/tipsMsg?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
		// The TypeToken yields the plain ForceShoppingTipsInfo type. If the mapping throws, the
		// catch drops the error and the response keeps no data from this call.
		try {
			Type type = new TypeToken<ForceShoppingTipsInfo>() {}.getType();
			ForceShoppingTipsInfo jmFollowData = mGson.fromJson(json.toString(), type);
			response.setData(jmFollowData);
		} catch (Exception e) {
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

}
