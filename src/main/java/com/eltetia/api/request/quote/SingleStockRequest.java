/*
 * Requests detail for one product code from the price host and stores the Gson-mapped
 * SingleQuotaInfo as the response data. The product code must be set before getRequestUrl, because
 * it is formatted into the prdCode query parameter. No response status is set here, only data.
 */
package com.eltetia.api.request.quote;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.quotation.SingleQuotaInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleStockRequest extends AsyncHttpRequest {

	/**
	 * Formatted as is with no encoding; a null value becomes the text "null" in the URL.
	 */
	private String productid;

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	@Override
	public String getRequestUrl() {
		String url = String
				.format(Locale.getDefault(),
						"%s/zhongjiu-gain-price-server/global/list/subdetail?prdCode=%s",
						HttpPathManager.HOST_PRICE, productid);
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
			Type type = new TypeToken<SingleQuotaInfo>() {
			}.getType();
			// Any mapping failure is swallowed without a log, so the response data stays as it
			// was.
			SingleQuotaInfo jmFollowData = mGson.fromJson(json.toString(),
					type);

			response.setData(jmFollowData);
		} catch (Exception e) {
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
