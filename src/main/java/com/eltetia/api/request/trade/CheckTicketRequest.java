/*
 * Builds the voucher-existence check URL with the access token and the stored skuIds string in the
 * query. It adds no POST values and does not read the reply here.
 */
package com.eltetia.api.request.trade;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看商品有没有代金券
 */
public class CheckTicketRequest extends AsyncHttpRequest {

	/**
	 * Sent as one query value, so any grouping of several SKUs must be formed by the caller inside
	 * this string. An unset value appears as skuIds=null.
	 */
	private String skuIds;
	
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/winnerTicket/tickets/check-exists?access_token=%s&skuIds=%s", HttpPathManager.HOST, Settings.getAccesstoken(), skuIds);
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
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

	public String getSkuIds() {
		return skuIds;
	}

	public void setSkuIds(String skuIds) {
		this.skuIds = skuIds;
	}

}
