/*
 * Builds the URL for one page of a publication list under the activities navigation code, with a
 * page size the caller can change. parseResponse converts the CMSListInfo body into a TableList
 * and fills the shared BaseResponse. The list goes to data, the page object to extra data, and
 * status is set to 1. setPage, and optionally setPagesize, must be called before the URL is built.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareListRequest extends AsyncHttpRequest {

	private String page;
	/**
	 * The default of 10 holds until setPagesize changes it. Because it is formatted with %s, a
	 * size of 20 becomes "20" with no locale grouping.
	 */
	int pagesize = 10;

	/**
	 * Uses the /api/fpub/db/publist path. Page "2" with the default size gives
	 * ...navCode=activities&pageno=2&pagesize=10, and an unset page formats as "null".
	 */
	@Override
	public String getRequestUrl() {
		// 福利列表
		String url = String.format(Locale.getDefault(), "%s/api/fpub/db/publist/%s?navCode=activities&pageno=%s&pagesize=%s", HttpPathManager.HOST, "jinmingjinfu", page, pagesize);
		return url;
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		try {
			TableList tabList = new TableList();
			Type type = new TypeToken<CMSListInfo>() {}.getType();
			// Status 1 is reached only if parsing and the data.list copy both succeed. Otherwise
			// the exception is printed and the response keeps its earlier status.
			CMSListInfo jmFollowData = mGson.fromJson(json.toString(), type);
			tabList.getArrayList().addAll(jmFollowData.getData().getList());
			response.setData(tabList);
			response.setExData(jmFollowData.getData().getPage());
			response.setStatus(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean getUnifiedAnalyticalStandard() {
		return false;
	}

	@Override
	public String getAPIVersion() {
		return null;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPagesize(int pagesize){
		this.pagesize = pagesize;
	}

}
