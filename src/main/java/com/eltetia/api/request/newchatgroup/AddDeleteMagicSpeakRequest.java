/*
 * Builds the URL for a group-manage magicSpeak call aimed at one user. Callers set userId and
 * state first, and the access token is read from Settings each time the URL is built. No reply
 * fields are parsed and no form values are added.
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

public class AddDeleteMagicSpeakRequest extends AsyncHttpRequest {
	String userId;
	String state;

	@Override
	public String getRequestUrl() {
		// With userId "42" and state "1" the path ends magicSpeak/42?access_token=…&state=1, and a
		// field left unset prints as "null".
		String url = String
				.format(Locale.getDefault(), "%s/api/group-manage/magicSpeak/%s?access_token=%s&state=%s",
						HttpPathManager.HOST, userId, Settings.getAccesstoken(),state);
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
