/*
 * Makes the same paging request as GroupMemberListRequest, but adds version=v2 to the query and
 * reads the reply as GroupMemberListInfoV2. Besides the member list and the total record count, it
 * also takes the user join apply count from the reply. The members go into a TableList as the
 * response data, the record count into exData and the apply count into exData2.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.GroupMemberListInfoV2;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群成员接口V2
 */
public class GroupMemberListV2Request extends AsyncHttpRequest {

	String chatGroupId;
	int pageno;
	/**
	 * Page size starts at 15 unless setPagesize changes it; pageno defaults to 0.
	 */
	int pagesize=15;
	@Override
	public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),"%s/api/group-manage/%s/users?pageno=%s&pagesize=%s&access_token=%s&version=v2",HttpPathManager.HOST,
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
		 // A null data or page block throws inside the try and the exception is printed. Any
		 // extras set before the throw stay, while status 1 and the data are not set.
		 try {
             TableList tabList = new TableList();
             Type type = new TypeToken<GroupMemberListInfoV2>() {
             }.getType();
             GroupMemberListInfoV2 jmFollowData = mGson.fromJson(json.toString(), type);
             tabList.getArrayList().addAll(jmFollowData.getData().getMembers());
             response.setExData(jmFollowData.getData().getPage().getRecordcount());
             response.setExData2(jmFollowData.getData().getUserJoinApplyCount());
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
