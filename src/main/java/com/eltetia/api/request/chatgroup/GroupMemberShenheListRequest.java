/*
 * Requests one page of pending join applications for a group, with the group id in the
 * user-join-apply-users path, a fixed page size of 10 and the current access token. The reply is
 * read as GroupMemberShenheList and its apply list is copied into a TableList. Status 1 is then
 * set and the list becomes the response data.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.GroupMemberShenheList;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待审核的成员列表
 */
public class GroupMemberShenheListRequest extends AsyncHttpRequest {
	
	String chatGroupId;
	/**
	 * Left at 0 unless setPageno is called; unlike the member list requests, this class has no
	 * page size setter.
	 */
	int pageno;
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(),"%s/api/group-manage/user-join-apply-users/%s?pageno=%s&pagesize=10&access_token=%s",HttpPathManager.HOST,
				 chatGroupId,pageno,Settings.getAccesstoken());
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
		 // Status is set to 1 only after the apply list was copied. A null data block is printed
		 // and swallowed here, and it leaves both status and data unchanged.
		 try {
             TableList tabList = new TableList();
             Type type = new TypeToken<GroupMemberShenheList>() {
             }.getType();
             GroupMemberShenheList jmFollowData = mGson.fromJson(json.toString(), type);
             tabList.getArrayList().addAll(jmFollowData.getData().getApplyList());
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
}
