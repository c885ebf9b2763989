/*
 * Builds the URL for the group-manage autoJoinGroups call. The only value it carries is the access
 * token, read from Settings each time getRequestUrl runs, so a token refreshed between calls is
 * picked up. parseResponse leaves the response untouched and setRequestPostValue adds no pairs.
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

public class AutoJoinGroupsRequest extends AsyncHttpRequest {
	String userId;
	String state;

	@Override
	public String getRequestUrl() {
		// No path segment or other query value is formatted in, so every instance built with the
		// same token yields the same URL.
		String url = String
				.format(Locale.getDefault(), "%s/api/group-manage/autoJoinGroups?access_token=%s",
						HttpPathManager.HOST, Settings.getAccesstoken());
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
