/*
 * Requests one page of receive records from the same receive-records path as
 * MyRedPackageGetRequest, filtered by year and optionally by type. The reply is read as
 * MyRedpackageTongjiGetListInfo. Its records fill a TableList that is set as the response data,
 * and its statistics go into exData along with status 1.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiGetListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPackageTongjiGetRequest extends AsyncHttpRequest {

	
	String year;
	/**
	 * Sent as the pageno query value; the page size is fixed at 20.
	 */
	int pageon;
	String type;
	@Override
	public String getRequestUrl() {
        String url = String.format(Locale.getDefault(),"%s/api/group-redpackets/receive-records?access_token=%s&year=%s&pageno=%s&pagesize=20",HttpPathManager.HOST,
                Settings.getAccesstoken(),year,pageon);
		// The type filter is added only when StringUtils.isEmpty rejects it. With pageon 2 and
		// type "a", the URL ends in "&pageno=2&pagesize=20&type=a".
		if(!StringUtils.isEmpty(type))
			url=url+"&type="+type;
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
		 try {
			 TableList tabList = new TableList();
             // This local Type named type shadows the type field, so the filter is not read while
             // parsing.
             Type type = new TypeToken<MyRedpackageTongjiGetListInfo>() {
             }.getType();
             MyRedpackageTongjiGetListInfo jmFollowData = mGson.fromJson(json.toString(), type);
             tabList.getArrayList().addAll(jmFollowData.getData().getRecords());
             response.setExData(jmFollowData.getData().getStatistics());
             response.setStatus(1);
             response.setData(tabList);
         } catch (Exception e) {
             e.printStackTrace();
         }
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public int getPageon() {
		return pageon;
	}

	public void setPageon(int pageon) {
		this.pageon = pageon;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


}
