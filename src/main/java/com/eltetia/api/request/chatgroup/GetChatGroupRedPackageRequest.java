/*
 * Requests the groupPackage getPackage endpoint with the current access token. The whole JSON
 * reply is mapped onto a GetChatGroupRedPackageInfo, which becomes the response data as is. No
 * query values beyond the token and no post parameters are sent.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.GetChatGroupRedPackageInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChatGroupRedPackageRequest extends AsyncHttpRequest {
	


	@Override
	public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),"%s/api/groupPackage/getPackage?access_token=%s",HttpPathManager.HOST,Settings.getAccesstoken());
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
		 // The TypeToken gives Gson the target type. A parse failure is printed and swallowed, so
		 // the response data stays unset instead of the exception reaching the caller.
		 try {
             Type type = new TypeToken<GetChatGroupRedPackageInfo>() {
             }.getType();
             GetChatGroupRedPackageInfo jmFollowData =  mGson.fromJson(json.toString(), type);
             response.setData(jmFollowData);
         } catch (Exception e) {
             e.printStackTrace();
         }
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
