/*
 * Builds a request to the group-manage bandUser path, which names a group and then a user. Both
 * ids come from setters, and the access token comes from Settings when the URL is made. Nothing is
 * posted, and parseResponse adds no data to the response.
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

public class DeleteUserRequest extends AsyncHttpRequest {
	
	
	String chat_group_id;
	String userid;

	@Override
	public String getRequestUrl() {
        // Path order here is group id first, then user id; a field that was never set prints as
        // "null".
        String url = String.format(Locale.getDefault(),"%s/api/group-manage/bandUser/%s/%s?access_token=%s",HttpPathManager.HOST,chat_group_id,userid,Settings.getAccesstoken());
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
