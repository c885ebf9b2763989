/*
 * Builds the URL for the group-manage magicSpeak check on another user, with the access token and
 * the caller's userId as query values. It uses the same path as CheckMagicSpeakSelfRequest and
 * only adds userId. The reply is not parsed and no form values are added.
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

public class CheckMagicSpeakOtherRequest extends AsyncHttpRequest {
	String userId;
	String state;

	@Override
	public String getRequestUrl() {
		// The token fills the first query slot and userId the second, so userId "42" ends the URL
		// with &userId=42.
		String url = String
				.format(Locale.getDefault(), "%s/api/group-manage/check/magicSpeak?access_token=%s&userId=%s",
						HttpPathManager.HOST, Settings.getAccesstoken(),userId);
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
