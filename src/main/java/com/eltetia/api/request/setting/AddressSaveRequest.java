/*
 * Saves a delivery address. The caller fills in name, phone and address, and also the id when an
 * existing entry is being edited. setRequestPostValue turns these into form pairs, the URL carries
 * the access token, and the reply is read as a NetStatus.
 */
package com.eltetia.api.request.setting;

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
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存收货地址：带id是修改，不带是新增
 */
public class AddressSaveRequest extends AsyncHttpRequest {

    /**
     * Empty or unset means a new address. This value decides whether an id pair is sent at all.
     */
    private String id;

    private String name; // 收货人

    private String phone; // 手机号

    private String address; // 详细地址

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), "%s/api/address/save?access_token=%s", HttpPathManager.HOST, Settings.getAccesstoken());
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
        // Parse errors are printed and swallowed, and no NetStatus is set on the response.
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
        // The id pair is added only when StringUtils.isEmpty(id) is false. A new address therefore
        // posts three pairs, and an edit posts four with id first.
        if (!StringUtils.isEmpty(id)) {
            nvps.add(new BasicNameValuePair("id", id));
        }
        // These three are always added, even when null, in the order name, phone, address.
        nvps.add(new BasicNameValuePair("name", name));
        nvps.add(new BasicNameValuePair("phone", phone));
        nvps.add(new BasicNameValuePair("address", address));
    }
}
