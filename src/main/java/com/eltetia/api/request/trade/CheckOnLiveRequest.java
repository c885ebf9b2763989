/*
 * Builds the live-status check URL under the rongyunIm path, with only the access token in the
 * query. It adds no POST values and reads nothing from the reply. The skuIds value is kept through
 * its getter and setter.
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
 * 检查直播状态
 */
public class CheckOnLiveRequest extends AsyncHttpRequest {

	private String skuIds;
	
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/rongyunIm/checkOnLive?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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

	public String getSkuIds() {
		return skuIds;
	}

	public void setSkuIds(String skuIds) {
		this.skuIds = skuIds;
	}

}
