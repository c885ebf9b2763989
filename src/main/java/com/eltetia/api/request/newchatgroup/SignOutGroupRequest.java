/*
 * Builds the URL for the group-manage signOutGroup call, with chartId as a path segment and the
 * current access token as a query value. The caller sets chartId before the URL is built. The
 * reply is not parsed and no form values are added.
 */
package com.eltetia.api.request.newchatgroup;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SignOutGroupRequest extends AsyncHttpRequest {

	String chartId;

	@Override
	public String getRequestUrl() {
		// With chartId "7" the URL is HOST/api/group-manage/signOutGroup/7?access_token=…, and an
		// unset id prints as "null".
		String url = String
				.format(Locale.getDefault(), "%s/api/group-manage/signOutGroup/%s?access_token=%s",
						HttpPathManager.HOST,chartId, Settings.getAccesstoken());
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
	public void parseResponse(BaseResponse response, JSONObject rootObj) throws JSONException {

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	public String getChartId() {
		return chartId;
	}

	public void setChartId(String chartId) {
		this.chartId = chartId;
	}
}
