/*
 * Loads the detail of one contract order. The order id goes into the URL path and the access token
 * into the query. The JSON reply is mapped into BookDetailInfo on the response. The id is set
 * before getRequestUrl is called.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.BookDetailInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看合约详情
 */
public class GetBookOrderDetailRequest extends AsyncHttpRequest {

	/**
	 * Inserted as the path segment after /order/get/, so id 42 gives
	 * .../api/order/get/42?access_token=<token>. An unset id gives the segment null.
	 */
	private String id;
	
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/order/get/%s?access_token=%s", HttpPathManager.HOST, id, Settings.getAccesstoken());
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
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		// Mapping failures are caught and not rethrown, so the response then carries no data from
		// this call.
		try {
			Type type = new TypeToken<BookDetailInfo>() {}.getType();
			BookDetailInfo jmFollowData = mGson.fromJson(json.toString(), type);
			response.setData(jmFollowData);
		} catch (Exception e) {
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
