/*
 * Builds the URL that sets a target-profit and stop-loss pair for one order through
 * /api/orderlimit/setPriceLimit. The order id goes in the path, and both limits and the current
 * access token go in the query string. The reply is reduced to its desc text, which becomes the
 * response data.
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

public class TradeSetProfitStopLessRequest extends AsyncHttpRequest{

	private String orderid;

	private String targetProfit;

	private String stopLoss;


	@Override
	public String getRequestUrl() {
		// All three fields go through %s, so any field left unset appears in the URL as the text
		// null.
		String url = String.format(Locale.getDefault(),
				"%s/api/orderlimit/setPriceLimit/%s?access_token=%s&targetProfit=%s&stopLoss=%s",
				HttpPathManager.HOST,
				orderid,
				Settings.getAccesstoken(),
				targetProfit,
				stopLoss);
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
			// optString returns a default instead of throwing when desc is missing, so the data is
			// always a String and no status is set here.
			String desc = json.optString("desc");
			response.setData(desc);
		} catch (Exception e) {
		}
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getTargetProfit() {
		return targetProfit;
	}

	public void setTargetProfit(String targetProfit) {
		this.targetProfit = targetProfit;
	}

	public String getStopLoss() {
		return stopLoss;
	}

	public void setStopLoss(String stopLoss) {
		this.stopLoss = stopLoss;
	}
	
}
