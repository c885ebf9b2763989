/*
 * Fetches the receive records of one red packet from the group-redpackets receive-records path.
 * The packet number and the current access token are passed as query values. The whole reply is
 * mapped onto MyRedpackageGetListInfo and set as the response data without list wrapping.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.MyRedpackageGetListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPackageGetRequest extends AsyncHttpRequest {
	
	String redpacketNo;
	@Override
	public String getRequestUrl() {
        // The packet number is appended unencoded after the token; if setRedpacketNo was never
        // called, the query holds redpacketNo=null.
        String url = String.format(Locale.getDefault(),"%s/api/group-redpackets/receive-records?access_token=%s&redpacketNo=%s",HttpPathManager.HOST,
                Settings.getAccesstoken(),redpacketNo);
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
		 // A parse failure is printed and swallowed, so the caller finds no new data on the
		 // response.
		 try {
             Type type = new TypeToken<MyRedpackageGetListInfo>() {
             }.getType();
             MyRedpackageGetListInfo jmFollowData = mGson.fromJson(json.toString(), type);
             response.setData(jmFollowData);
         } catch (Exception e) {
             e.printStackTrace();
         }
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	public String getRedpacketNo() {
		return redpacketNo;
	}

	public void setRedpacketNo(String redpacketNo) {
		this.redpacketNo = redpacketNo;
	}


}
