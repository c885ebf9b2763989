/*
 * Request that checks an SMS code for a phone number; setPhoneNum and setCode must be called
 * before it runs. Both values go in the URL path, so no post values are added, and no response
 * fields are parsed into the BaseResponse.
 */
package com.eltetia.ui.loginandregeist;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验短信验证码; 调用方读原始应答的 desc ("OK" = 正确)
 */
public class CheckValidCodeRequest extends AsyncHttpRequest {
    private String phoneNum;
    private String code;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getRequestUrl() {
        // Phone p and code c give HOST + "/api/checkValidCode/p/c". A field that was never set
        // appears as the text "null".
        return String.format(Locale.getDefault(), "%s/api/checkValidCode/%s/%s", HttpPathManager.HOST, phoneNum, code);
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
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
