/*
 * Builds a request to the group-admin delete path for one user and one group, using the access
 * token read from Settings when the URL is made. It adds no post parameters, and its parseResponse
 * does nothing, so the response gains no parsed data.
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

public class ExitGroupRequest extends AsyncHttpRequest {
	
	
	String chat_group_id;
	String userid;

	@Override
	public String getRequestUrl() {
        // Unlike DeleteUserRequest, the user id comes before the group id in this path.
        String url = String.format(Locale.getDefault(),"%s/api/group-admin/delete/%s/%s?access_token=%s",HttpPathManager.HOST,userid,chat_group_id,Settings.getAccesstoken());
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

	public String getChat_group_id() {
		return chat_group_id;
	}

	public void setChat_group_id(String chat_group_id) {
		this.chat_group_id = chat_group_id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	} 

}
