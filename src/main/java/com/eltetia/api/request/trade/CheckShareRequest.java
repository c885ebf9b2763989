/*
 * Builds the share-order check URL with the order number as a path segment before the access-token
 * query. The reply is not parsed here and nothing is posted.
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
 * 检查订单分享
 */
public class CheckShareRequest extends AsyncHttpRequest {

	/**
	 * Set and read through setId and getId, and placed between "check/" and "?". A value of A1
	 * yields .../shareOrder/check/A1?access_token=<token>, and an unset value yields the path
	 * segment null.
	 */
	private String orderNo;
	
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/integral/shareOrder/check/%s?access_token=%s", HttpPathManager.HOST, orderNo, Settings.getAccesstoken());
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

	public String getId() {
		return orderNo;
	}

	public void setId(String id) {
		this.orderNo = id;
	}

}
