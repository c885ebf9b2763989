/*
 * Submits real-name verification. The caller sets the real name and the ID card number, and
 * setRequestPostValue sends them as two form pairs. The URL carries the access token, and the
 * reply is parsed into NetStatus.
 */
package com.eltetia.api.request.setting;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.NetStatus;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交实名认证：真实姓名和身份证号
 */
public class RenZhengRequest extends AsyncHttpRequest {

    /**
     * Both fields are sent exactly as they were set, with no checks here. A field that was never
     * set goes out as a null value.
     */
    private String realName;

    private String idCard;

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), "%s/api/vpanuser/realNameAuth?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
        // Exceptions are printed and swallowed, so a bad reply leaves the response without a
        // NetStatus.
        try {
            Type type = new TypeToken<NetStatus>() {
            }.getType();
            NetStatus netStatus = mGson.fromJson(json.toString(), type);
            response.setData(netStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
        // Appended in the order realName, idCard onto the list the caller supplies.
        nvps.add(new BasicNameValuePair("realName", realName));
        nvps.add(new BasicNameValuePair("idCard", idCard));
    }
}
