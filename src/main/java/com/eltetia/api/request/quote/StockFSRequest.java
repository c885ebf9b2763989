/*
 * Loads the timeline series for one product from the price host and maps the JSON into a TenFSInfo
 * that becomes the response data. The product number is the last path segment of the URL, so
 * setProductNo must come before getRequestUrl. parseResponse sets data only, never a status.
 */
package com.eltetia.api.request.quote;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class StockFSRequest extends AsyncHttpRequest {

	/**
	 * Used as a raw path segment with no encoding; for example "AG" gives .../global/timeline/AG.
	 */
	private String productNo;

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	@Override
	public String getRequestUrl() {
		String url = String
				.format(Locale.getDefault(),
						"%s/zhongjiu-gain-price-server/global/timeline/%s",
						HttpPathManager.HOST_PRICE, productNo);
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
			Type type = new TypeToken<TenFSInfo>() {
			}.getType();
			// On a parse failure the stack trace is printed and the data is left unset.
			TenFSInfo jmFollowData = mGson.fromJson(json.toString(), type);

			response.setData(jmFollowData);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
