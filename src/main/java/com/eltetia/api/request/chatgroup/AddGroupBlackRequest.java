/*
 * Builds a request whose URL targets the group-manage black-users endpoint for one user id, with
 * the current access token in the query. It posts no parameters and leaves the response untouched
 * when parsed.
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

public class AddGroupBlackRequest extends AsyncHttpRequest {
	
	/**
	 * Spliced into the URL path without escaping; if setUserid was never called, that path segment
	 * reads "null".
	 */
	String userid;

	@Override
	public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),"%s/api/group-manage/black/users/%s?access_token=%s",HttpPathManager.HOST,userid,Settings.getAccesstoken());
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
	
	public void setUserid(String userid){
		this.userid=userid;
	}

}
