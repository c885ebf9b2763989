/*
 * Loads one page of entries from a URL template the caller provides and stores them as a TableList
 * built from the reply's data.data list, setting status 1 on success. The host, page and access
 * token fill the template in that order, and page starts as 1, the same as LingShouQuanRequest in
 * the sibling file.
 */
package com.eltetia.api.request.yingjiaquan;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.yingjiaquan.YingjiaquanInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class YingjiaquanRequest extends AsyncHttpRequest{
	
	private String page = "1";

	/**
	 * Template with slots for host, page and token; it has no default, so setUrl must be called
	 * before the URL is built.
	 */
	private String url;
	
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(),
				this.url,
				HttpPathManager.HOST,
				page,
				Settings.getAccesstoken());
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
	public void setRequestPostValue(List<NameValuePair> nvps) {
		
	}
	
	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		try {
			// Each parse builds a new TableList that holds only the entries from this reply.
			TableList tabList = new TableList();
			Type type = new TypeToken<YingjiaquanInfo>() {
			}.getType();
			
			YingjiaquanInfo yingjiaquanInfo = (YingjiaquanInfo) mGson
					.fromJson(json.toString(), type);
			tabList.getArrayList().addAll(yingjiaquanInfo.getData().getData());
			response.setData(tabList);
			// Reached only when every earlier step succeeded; otherwise the trace is printed and
			// neither data nor status is set.
			response.setStatus(1);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
