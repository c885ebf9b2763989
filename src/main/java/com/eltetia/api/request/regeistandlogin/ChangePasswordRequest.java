/*
 * Builds a password-reset request whose URL carries the phone number, SMS code and new password as
 * path segments after the host, plus the stored access token as a query parameter. Callers set the
 * three fields before getRequestUrl runs. The JSON reply is mapped to NetStatus and attached to
 * the response.
 */
package com.eltetia.api.request.regeistandlogin;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest extends AsyncHttpRequest {

	private String phoneNum; // 手机号
	private String smsCode; // 验证码
	private String newPassword; // 新密码

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getSmsCode() {
		return smsCode;
	}

	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}

	@Override
	public String getRequestUrl() {
		// The code and new password go through urlEncodePathSegment; the phone number is inserted
		// as is, so a null phone number is formatted as the text "null".
		String url = String.format(Locale.getDefault(),
				"%s/api/doReset/%s/%s/%s/%s?access_token=%s",
				HttpPathManager.HOST, "example-app-id", phoneNum,
				StringUtils.urlEncodePathSegment(smsCode), StringUtils.urlEncodePathSegment(newPassword),
				Settings.getAccesstoken());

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
		// Any exception from Gson is caught and ignored, so the response then gets no data.
		try {

			// The anonymous TypeToken subclass captures NetStatus as a reflected Type for Gson.
			Type type = new TypeToken<NetStatus>() {
			}.getType();
			// The JSONObject is turned back into text because mGson parses from a string.
			NetStatus jmFollowData = mGson.fromJson(json.toString(), type);

			response.setData(jmFollowData);
		} catch (Exception e) {
		}

	}

	/**
	 * No form values are added; every input travels in the URL.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
