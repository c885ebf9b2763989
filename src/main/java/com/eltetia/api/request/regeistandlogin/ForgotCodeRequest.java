/*
 * Asks the main host to send a verification code to a phone number, passing a token and a
 * resultCode in the query, and maps the JSON reply into a NetStatus that is stored as response
 * data. phoneNum, token and resultCode must all be set before getRequestUrl. None of them is
 * encoded, and a null one becomes the text null.
 */
package com.eltetia.api.request.regeistandlogin;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotCodeRequest extends AsyncHttpRequest {

	/**
	 * First path segment after sendVerifyCode, followed by a fixed app id segment.
	 */
	private String phoneNum;

    private String token;

    private String resultCode;

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	@Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),
                "%s/api/sendVerifyCode/%s/%s?token=%s&resultCode=%s", HttpPathManager.HOST, phoneNum,"example-app-id",
                token,resultCode);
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
		try {

			Type type = new TypeToken<NetStatus>() {
			}.getType();
			// Mapping errors are swallowed without a log, so the response data stays unchanged and
			// no status is set.
			NetStatus jmFollowData = mGson.fromJson(json.toString(), type);

			response.setData(jmFollowData);
		} catch (Exception e) {
		}

	}

	/**
	 * No form fields, because phone, token and resultCode all go in the URL.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
