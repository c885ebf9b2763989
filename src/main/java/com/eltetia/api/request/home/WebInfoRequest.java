/*
 * Builds the address of a web page for an article id on ARTICLE_HOST, and copies the raw response
 * JSON into the data slot without parsing it. The id sits after a # marker, so it is part of the
 * URL fragment, which browsers do not send to the server.
 */
package com.eltetia.api.request.home;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInfoRequest extends AsyncHttpRequest {
	private String id;

	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/vpan-server/index.html#/nginxs/%s/app/cms",
				HttpPathManager.ARTICLE_HOST, id);
		return url;
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	@Override
	public void parseResponse(BaseResponse response, JSONObject json)
			throws JSONException {
		try {
			// getResponseJson comes from BaseResponse. Any exception is dropped, and no status is
			// set here in either case.
			response.setData(response.getResponseJson());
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
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
