/*
 * Sends a user's new nickname and/or photo URL to the main host, with the stored access token in
 * the query string. Only non-empty fields are added as form pairs, so a caller can change one
 * field without sending the other. Both parseResponse overrides add nothing of their own: the
 * two-argument one is empty and the one-argument one just calls the parent.
 */
package com.eltetia.api.request.regeistandlogin;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeUserInfoRequest extends AsyncHttpRequest {

	private String userPhoto; // 头像url

	private String nickname; // 昵称

	public String getUserPhoto() {
		return userPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public String getRequestUrl() {
		// Settings.getAccesstoken() is read each time the URL is built, so the URL uses whatever
		// token is current at that moment.
		String url = String.format(Locale.getDefault(),
				"%s/api/vpanuser/updateUserInfo?access_token=%s",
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
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		// The form key is nickName with a capital N, which differs from the field name.
		if (!StringUtils.isEmpty(nickname)) {
			nvps.add(new BasicNameValuePair("nickName", nickname));
		}

		if (!StringUtils.isEmpty(userPhoto)) {
			nvps.add(new BasicNameValuePair("userPhoto", userPhoto));
		}

	}

	@Override
	public void parseResponse(JSONObject json) {
		super.parseResponse(json);
	}

}
