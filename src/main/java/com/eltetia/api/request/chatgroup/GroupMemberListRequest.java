/*
 * Requests one page of a group's members and turns the reply into a TableList of members plus a
 * total record count. The group id goes in the path, and pageno and pagesize go in the query, so
 * the setters must run before the URL is built. Parsing reads GroupMemberListInfo, whose data
 * holds both the members and a page block.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.GroupMemberListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberListRequest extends AsyncHttpRequest {
	
	String chatGroupId;
	int pageno;
	/**
	 * Defaults to 15 per page; setPagesize overrides it, so 30 gives pagesize=30.
	 */
	int pagesize=15;
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(),"%s/api/group-manage/%s/users?pageno=%s&pagesize=%s&access_token=%s",HttpPathManager.HOST,
				 chatGroupId,pageno,pagesize,Settings.getAccesstoken());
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
		 // Order matters here: the count and status 1 are set before the data. A failure at any
		 // step, such as a null page block, stops the rest, so status 1 is not set and the list is
		 // not attached.
		 try {
             TableList tabList = new TableList();
             Type type = new TypeToken<GroupMemberListInfo>() {
             }.getType();
             GroupMemberListInfo jmFollowData = mGson.fromJson(json.toString(), type);
             tabList.getArrayList().addAll(jmFollowData.getData().getMembers());
             response.setExData(jmFollowData.getData().getPage().getRecordcount());
             response.setStatus(1);
             response.setData(tabList);
         } catch (Exception e) {
             e.printStackTrace();
         }
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	public String getChatGroupId() {
		return chatGroupId;
	}

	public void setChatGroupId(String chatGroupId) {
		this.chatGroupId = chatGroupId;
	}

	public int getPageno() {
		return pageno;
	}

	public void setPageno(int pageno) {
		this.pageno = pageno;
	}
	
	public void setPagesize(int pagesize){
		this.pagesize=pagesize;
	}

}
