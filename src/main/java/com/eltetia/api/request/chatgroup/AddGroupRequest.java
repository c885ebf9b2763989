/*
 * Builds a request for a group's users path under group-manage, tagged with version=v2 and the
 * current access token. No post parameters are added, and parseResponse leaves the response as
 * received.
 */
package com.eltetia.api.request.chatgroup;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddGroupRequest extends AsyncHttpRequest {
	
	String chatGroupId;

	@Override
	public String getRequestUrl() {
        // The token is read from Settings each time the URL is built, so a token changed after
        // construction is still picked up.
        String url = String.format(Locale.getDefault(),"%s/api/group-manage/%s/users?access_token=%s&version=v2",HttpPathManager.HOST,chatGroupId,Settings.getAccesstoken());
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
				
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}
	
	public void setChatGroupId(String chatGroupId){
		this.chatGroupId=chatGroupId;
	}

}
