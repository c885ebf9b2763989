/*
 * Builds the URL for the liquidate endpoint for one order and maps the JSON reply onto a
 * PingCangSuccessInfo. Callers set orderid and needChaifen first, and also amount when needChaifen
 * is true. The access token is read from Settings at the moment the URL is built.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.PingCangSuccessInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TradePingCangSingleRequest extends AsyncHttpRequest{

	private String orderid;

	private String amount;

	/**
	 * Boxed flag that chooses the URL form; it must be non-null when getRequestUrl runs, because
	 * the if unboxes it and a null Boolean throws NullPointerException.
	 */
	private Boolean needChaifen; 

	@Override
	public String getRequestUrl() {
		String url="";
		// True appends the amount, so orderid 42 with amount 3 gives
		// HOST/api/order/liquidate/42?access_token=TOKEN&amount=3; false leaves amount out of the
		// URL entirely.
		if (needChaifen) {
			 url = String.format(Locale.getDefault(),
					"%s/api/order/liquidate/%s?access_token=%s&amount=%s",
					HttpPathManager.HOST,
					orderid,
					Settings.getAccesstoken(),
					amount);
		}else{
			 url = String.format(Locale.getDefault(),
					"%s/api/order/liquidate/%s?access_token=%s",
					HttpPathManager.HOST,
					orderid,
					Settings.getAccesstoken());
		}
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

	/**
	 * No POST parameters are added; every value goes in the URL.
	 */
	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
		
	}
	
	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		try {
			// The whole reply object is deserialised through the inherited mGson; on any exception
			// the stack trace is printed, no data is stored and no status is set here.
			Type type = new TypeToken<PingCangSuccessInfo>() {
			}.getType();
			
			PingCangSuccessInfo jmFollowData = (PingCangSuccessInfo) mGson
					.fromJson(json.toString(), type);
			response.setData(jmFollowData);
			
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e2) {
			}
		}
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public Boolean getNeedChaifen() {
		return needChaifen;
	}

	public void setNeedChaifen(Boolean needChaifen) {
		this.needChaifen = needChaifen;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
