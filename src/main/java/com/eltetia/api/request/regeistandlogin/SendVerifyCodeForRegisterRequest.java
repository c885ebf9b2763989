/*
 * Requests a registration code for a phone number using one of two URL forms. One is the path
 * alone. The other adds the image-check token and the answer when a result code has been set.
 */
package com.eltetia.api.request.regeistandlogin;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册验证码 (带图片验证码的答案); 调用方读原始应答的 state, desc
 */
public class SendVerifyCodeForRegisterRequest extends AsyncHttpRequest {
    private String phoneNum;
    private String token;
    /**
     * This value chooses the URL form: null keeps the plain path, and any non-null value adds the
     * query.
     */
    private String resultCode;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @Override
    public String getRequestUrl() {
        String url = String.format(Locale.getDefault(), "%s/api/sendVerifyCodeForRegister/%s/%s", HttpPathManager.HOST, phoneNum, "example-app-id");
        // 老注册页（RegisterActivity）不带图形验证码
        return resultCode == null ? url : String.format("%s?token=%s&resultCode=%s", url, token, resultCode);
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
