/*
 * Requests the product list from a fixed URL with no access token or parameters. It then maps the
 * JSON reply into ProductListInfo as the response data. Nothing is posted.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.ProductListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取产品列表
 */
public class GetProductListRequest extends AsyncHttpRequest {

	@Override
	public String getRequestUrl() {
		// Only HOST varies, so every instance builds the same address.
		String url = String.format(Locale.getDefault(), "%s/api/product/getProductList", HttpPathManager.HOST);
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
		// On a mapping exception the stack trace is printed and the response keeps no data. No
		// exception reaches the caller from this block.
		try {
			Type type = new TypeToken<ProductListInfo>() {}.getType();
			ProductListInfo jmFollowData = mGson.fromJson(json.toString(), type);
			response.setData(jmFollowData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

}
