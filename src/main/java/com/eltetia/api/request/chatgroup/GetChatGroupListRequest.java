/*
 * Fetches the group list for the current token and parses the whole JSON body as
 * ChatGroupListInfo. Its data entries go into a TableList, which is set as the response data.
 * After a successful parse, the raw response JSON is also saved in Settings under a fixed key.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.ChatGroupListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChatGroupListRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),"%s/api/group-manage/list?access_token=%s",HttpPathManager.HOST,Settings.getAccesstoken());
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
		 // Any exception, including a null getData(), is printed and swallowed, which leaves the
		 // response without data and skips the cache write.
		 try {
             TableList tabList = new TableList();
             Type type = new TypeToken<ChatGroupListInfo>() {
             }.getType();
             ChatGroupListInfo jmFollowData = mGson.fromJson(json.toString(), type);
             tabList.getArrayList().addAll(jmFollowData.getData());
             response.setData(tabList);
             // Runs only after setData succeeded, so the stored JSON always belongs to a list that
             // parsed.
             Settings.setVal("KEY_GetChatGroupList",response.getResponseJson());
         } catch (Exception e) {
             e.printStackTrace();
         }
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
