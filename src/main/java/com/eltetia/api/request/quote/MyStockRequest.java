/*
 * Builds the URL that asks the price host for quotes on a set of ids, then turns the JSON reply
 * into a TableList on the BaseResponse. setIds has to be called before getRequestUrl, because the
 * URL embeds the ids string inside square brackets. parseResponse maps the body with the inherited
 * mGson and sets status 1 when the lookup succeeded or 0 when it failed.
 */
package com.eltetia.api.request.quote;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.quotation.MyStockQuotaInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyStockRequest extends AsyncHttpRequest {

	/**
	 * Inserted raw between [ and ] with no encoding, so a caller passing "1,2" gets ids=[1,2] in
	 * the query.
	 */
	private String ids;

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	@Override
	public String getRequestUrl() {
		String url = String.format(
				Locale.getDefault(),
				"%s/zhongjiu-gain-price-server/global/price/customer?ids=[%s]",
				HttpPathManager.HOST_PRICE, ids);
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
			Type type = new TypeToken<MyStockQuotaInfo>() {
			}.getType();
			MyStockQuotaInfo jmFollowData = mGson.fromJson(
					json.toString(), type);

			// a status of "500" marks a failed lookup
			if (!jmFollowData.getStatus().equals("500")) {
				tabList.getArrayList().addAll(jmFollowData.getData());
				response.setData(tabList);
				response.setStatus(1);
			} else {

				response.setStatus(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends no form fields, because all input travels in the URL.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
