/*
 * Creates a welfare order by sending the trade type and rate id as query values beside the access
 * token. It maps the JSON reply into DoTradeSuccessInfo, the same result type DoTradeRequest uses.
 * Both fields are set before the URL is built.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.DoTradeSuccessInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首日交易
 */
public class FirstTradeRequest extends AsyncHttpRequest {

	private String tradeType;
	private String rateId;
	
	@Override
	public String getRequestUrl() {
		// The token comes before the two fields here. For tradeType 1 and rateId 9 the query is
		// ?access_token=<token>&tradeType=1&rateId=9, and unset fields appear as null.
		String url = String.format(Locale.getDefault(), "%s/api/hg/createOrder/welfare?access_token=%s&tradeType=%s&rateId=%s", HttpPathManager.HOST, Settings.getAccesstoken(), tradeType, rateId);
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
		// Any exception from Gson is caught, so the response gets no data and no status change.
		try {
			Type type = new TypeToken<DoTradeSuccessInfo>() {}.getType();
			DoTradeSuccessInfo jmFollowData = mGson.fromJson(json.toString(), type);
			response.setData(jmFollowData);
		} catch (Exception e) {
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getRateId() {
		return rateId;
	}

	public void setRateId(String rateId) {
		this.rateId = rateId;
	}

}
