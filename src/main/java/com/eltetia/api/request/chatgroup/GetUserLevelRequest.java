/*
 * Fetches a group user's detail from the guser-detail path, using the group id set by setGroupid
 * and the current access token. The full JSON reply is mapped onto GroupUserLevelInfo and stored
 * directly as the response data, with no list wrapping.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.chatgroup.GroupUserLevelInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUserLevelRequest extends AsyncHttpRequest {


    String groupid;

    @Override
    public String getRequestUrl() {
        // An unset group id prints as "null" in the path, because String.format turns a null
        // argument into that text.
        String url = String.format(Locale.getDefault(),"%s/api/group-manage/guser-detail/%s?access_token=%s",HttpPathManager.HOST,groupid,Settings.getAccesstoken());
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
		 // Parse errors are printed and swallowed; the response then keeps whatever data it held
		 // before.
		 try {
             Type type = new TypeToken<GroupUserLevelInfo>() {
             }.getType();
             GroupUserLevelInfo jmFollowData =  mGson.fromJson(json.toString(), type);
             response.setData(jmFollowData);
         } catch (Exception e) {
             e.printStackTrace();
         }
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }
}
