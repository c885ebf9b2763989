/*
 * Builds the URL for the group-manage magicSpeak check on the calling account, which is identified
 * only by the access token read from Settings. It holds no fields, leaves the reply unparsed and
 * adds no form values.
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

public class CheckMagicSpeakSelfRequest extends AsyncHttpRequest {
	@Override
	public String getRequestUrl() {
		// Uses the same path as CheckMagicSpeakOtherRequest but sends no userId query value.
		String url = String
				.format(Locale.getDefault(), "%s/api/group-manage/check/magicSpeak?access_token=%s",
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
}
