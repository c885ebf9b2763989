/*
 * Builds the URL for one page of a CMS publication list under the strategies navigation code and
 * turns the JSON reply into a TableList of entries. The caller sets the page with setPage before
 * the URL is built. parseResponse then fills the shared BaseResponse with the list, puts the page
 * object in the extra-data slot and sets status 1.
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

public class ShoppingGuideListRequest extends AsyncHttpRequest {

	private String page;

	@Override
	public String getRequestUrl() {
		// The page is inserted as text and the page size is fixed at 10, so page "3" gives HOST +
		// /api/fpub/publist/... ?navCode=strategies&pageno=3&pagesize=10. An unset page formats as
		// "null".
		String url = String.format(Locale.getDefault(), "%s/api/fpub/publist/%s?navCode=strategies&pageno=%s&pagesize=10", HttpPathManager.HOST, "jinmingjinfu", page);
		return url;
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		try {
			TableList tabList = new TableList();
			Type type = new TypeToken<CMSListInfo>() {
			}.getType();
			// Status 1 is set only after every step here succeeds. An exception from parsing, or
			// from a missing data object, skips the rest and is only printed.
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

}
