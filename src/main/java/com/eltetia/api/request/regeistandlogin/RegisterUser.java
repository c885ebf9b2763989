/*
 * Registers a new account. The caller fills five values through the setters, and
 * setRequestPostValue adds them as form pairs. The URL carries only the fixed app id, and
 * parseResponse attaches nothing.
 */
package com.eltetia.api.request.regeistandlogin;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册; 各项以表单提交, 调用方读原始应答的 state, desc
 */
public class RegisterUser extends AsyncHttpRequest {
    /**
     * None of these five fields is checked here. Each is sent as it is, including as null when its
     * setter was never called.
     */
    private String mobile;
    private String tradePassword;
    private String verifyCode;
    private String inviteCode;
    private String channel;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTradePassword(String tradePassword) {
        this.tradePassword = tradePassword;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String getRequestUrl() {
        // No access token is sent, and appId is the only query parameter.
        return String.format(Locale.getDefault(), "%s/api/register?appId=%s", HttpPathManager.HOST, "example-app-id");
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
        // The pairs are appended in the order mobile, tradePassword, verifyCode, inviteCode,
        // channel, after whatever the passed list already holds. inviteCode and channel are added
        // even when they are empty.
        nvps.add(new BasicNameValuePair("mobile", mobile));
        nvps.add(new BasicNameValuePair("tradePassword", tradePassword));
        nvps.add(new BasicNameValuePair("verifyCode", verifyCode));
        nvps.add(new BasicNameValuePair("inviteCode", inviteCode));
        nvps.add(new BasicNameValuePair("channel", channel));
    }
}
