/*
 * Requests one page of a group's users, with the group id in the path and the page number and a
 * fixed page size of 20 in the query. The reply is read as ChatGroupListInfo, and its data list is
 * copied into a TableList that becomes the response data.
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

public class GetChatUsersListRequest extends AsyncHttpRequest {
	
	String chatGroupId;
	/**
	 * Stays 0 if setPageno is never called; it is formatted through %s, so page 3 gives pageno=3.
	 */
	int pageno;

	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}

	@Override
	public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),"%s/api/group-manage/%s/users?pageno=%s&pagesize=20&access_token=%s",HttpPathManager.HOST,chatGroupId,pageno,Settings.getAccesstoken());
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
		 // Any failure, such as a null data list, is printed and swallowed, so the response gets
		 // no data. Unlike GetChatGroupListRequest, nothing is cached in Settings.
		 try {
             TableList tabList = new TableList();
             Type type = new TypeToken<ChatGroupListInfo>() {
             }.getType();
             ChatGroupListInfo jmFollowData = mGson.fromJson(json.toString(), type);
             tabList.getArrayList().addAll(jmFollowData.getData());
             response.setData(tabList);
         } catch (Exception e) {
             e.printStackTrace();
         }
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
