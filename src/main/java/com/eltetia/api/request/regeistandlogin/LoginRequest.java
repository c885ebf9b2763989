/*
 * Makes a password-grant token request to the main host, putting the encoded login name and
 * password, a fixed app id, the device tag and HttpPathManager.phoneInfo into the query string.
 * The inherited mGson maps the JSON reply into a LoginInfo, which is stored as the response data.
 * No status is set here. setLoginName and setPassword must be called before getRequestUrl.
 */
package com.eltetia.api.request.regeistandlogin;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.LoginInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends AsyncHttpRequest {

	private String loginName;

	private String password;

    /**
     * Defaults to ANDROID and is sent as the deviceTokens value without encoding.
     */
    private String device = "ANDROID";

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getPassword() {
		return password;
	}

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }


	@Override
    public String getRequestUrl() {
        // Only loginName and password pass through StringUtils.urlEncode; device and phoneInfo are
        // inserted raw.
        String url = String
                .format(Locale.getDefault(),
                        "%s/api/oauth/token?client_id=app&client_secret=CLIENT_SECRET_PLACEHOLDER&grant_type=password&username=%s&password=%s&appId=%s&phoneType=2&deviceTokens=%s&phoneInfo=%s",
                        HttpPathManager.HOST, StringUtils.urlEncode(loginName), StringUtils.urlEncode(password), "example-app-id", device, HttpPathManager.phoneInfo);
        return url;
    }

	@Override
	public String getAPIVersion() { return null; }

	@Override
	public boolean getUnifiedAnalyticalStandard() { return false; }

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		try {

            Type type = new TypeToken<LoginInfo>() {}.getType();
            LoginInfo loginInfo = mGson.fromJson(json.toString(), type);

            // On a mapping failure the trace is printed and no data is set.
            response.setData(loginInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	/**
	 * Sends no form fields, because all credentials travel in the URL.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {}

}
