/*
 * Fetches one historical order. setId stores the order id, and getRequestUrl puts it in the path
 * of the getHistoryOrder endpoint with the access token in the query. parseResponse maps the whole
 * JSON into GetOrderHistorySingleInfo. No POST values are sent.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.GetOrderHistorySingleInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取某个历史订单信息
 */
public class GetOrderHistoryByIDRequest extends AsyncHttpRequest {

	/**
	 * Reached only through getId and setId. Order 123 yields
	 * .../getHistoryOrder/123?access_token=<token>, and an unset id yields the segment null.
	 */
	private String orderId;
	
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/trade/record/getHistoryOrder/%s?access_token=%s", HttpPathManager.HOST, orderId, Settings.getAccesstoken());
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
		// A mapping exception is caught and dropped, so the response keeps no data from this call.
		try {
			Type type = new TypeToken<GetOrderHistorySingleInfo>() {}.getType();
			GetOrderHistorySingleInfo jmFollowData = mGson.fromJson(json.toString(), type);
			response.setData(jmFollowData);
		} catch (Exception e) {
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

	public String getId() {
		return orderId;
	}

	public void setId(String id) {
		this.orderId = id;
	}

}
