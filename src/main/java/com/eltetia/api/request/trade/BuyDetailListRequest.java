/*
 * Builds the URL for the buy-detail endpoint from the stored SKU id and the current access token,
 * then turns the server's JSON into a HoldDetailListInfo on the response. The caller sets
 * productSkuId before the URL is built. No POST values are added.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.HoldDetailListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买人列表
 */
public class BuyDetailListRequest extends AsyncHttpRequest {

	/**
	 * Inserted as given as the productSkuId query value. If it is never set, String.format writes
	 * the text null, so the query ends productSkuId=null.
	 */
	private String productSkuId;
	
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/order/check/product/buydetail?access_token=%s&productSkuId=%s", HttpPathManager.HOST, Settings.getAccesstoken(), productSkuId);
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
		// The whole JSON object is re-serialized and mapped by the inherited mGson, not just a
		// nested field. Status 1 is set only after setData succeeds, so a Gson failure leaves both
		// the data and the status untouched.
		try {
			Type type = new TypeToken<HoldDetailListInfo>() {}.getType();
			HoldDetailListInfo jmFollowData = mGson.fromJson(json.toString(), type);
			response.setData(jmFollowData);
			response.setStatus(1);
		} catch (Exception e) {
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

	public String getProductSkuId() {
		return productSkuId;
	}

	public void setProductSkuId(String productSkuId) {
		this.productSkuId = productSkuId;
	}

}
