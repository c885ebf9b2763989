/*
 * Builds a password-reset request with no access token: the phone number, code and new password
 * become path segments after the host, with no query string. Callers set the fields before
 * getRequestUrl runs, and the JSON reply is mapped to NetStatus on the response.
 */
package com.eltetia.api.request.regeistandlogin;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetResetPasswordRequest extends AsyncHttpRequest {

	private String phoneNum;

	private String code;

	private String newpassword;

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNewpassword() {
		return newpassword;
	}

	public void setNewpassword(String newpassword) {
		this.newpassword = newpassword;
	}

	@Override
	public String getRequestUrl() {
		// Only code and newpassword are encoded; phoneNum is inserted raw, so a null value shows
		// up as "null" in the path.
		String url = String.format(Locale.getDefault(),
				"%s/api/doReset/%s/%s/%s/%s",
				HttpPathManager.HOST, "example-app-id", phoneNum, StringUtils.urlEncodePathSegment(code),
				StringUtils.urlEncodePathSegment(newpassword));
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
		// If parsing throws, the exception is swallowed and the response is left without data.
		try {

			Type type = new TypeToken<NetStatus>() {
			}.getType();
			// The JSON is converted back to a string because mGson reads text, not a JSONObject.
			NetStatus jmFollowData = mGson.fromJson(json.toString(), type);

			response.setData(jmFollowData);
		} catch (Exception e) {
		}

	}

	/**
	 * The request sends no form values, since all inputs are already in the URL.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
