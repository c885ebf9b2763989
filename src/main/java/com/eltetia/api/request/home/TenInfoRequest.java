/*
 * Requests one page of entries for a fixed navigation code from the TEN_LOCAL host and converts
 * the JSON body into a TableList for the response. setPageno must be called before the URL is
 * built. parseResponse reads the list straight off the top-level ScrollTextInfo object rather than
 * through a nested data object.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.ScrollTextInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TenInfoRequest extends AsyncHttpRequest {
	private String pageno;

	@Override
	public String getRequestUrl() {
		// Unlike the other list requests, this path has no /api prefix and uses
		// HttpPathManager.TEN_LOCAL. A pageno of "1" yields ...pageno=1&pagesize=10.
		String url = String.format(Locale.getDefault(),
				"%s/fpub/publist/%s?navCode=Index_TenExclusive_TenAPP&pageno=%s&pagesize=10",
				HttpPathManager.TEN_LOCAL, "jinmingjinfu", pageno);
		return url;
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		try {
			TableList tabList = new TableList();
			Type type = new TypeToken<ScrollTextInfo>() {
			}.getType();
			// Any exception here is discarded without output, so the response keeps whatever data
			// and status it already had.
			ScrollTextInfo jmFollowData = mGson.fromJson(json.toString(), type);
			tabList.getArrayList().addAll(jmFollowData.getList());
			response.setData(tabList);
			response.setStatus(1);
		} catch (Exception e) {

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

	public String getPageno() {
		return pageno;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

}
