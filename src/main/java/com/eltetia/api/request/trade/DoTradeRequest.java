/*
 * Places an order by building one URL that carries the whole trade. Product id, trade type and
 * amount go in as path segments. SKU, profit target, stop loss and token go in as query values,
 * and optional ticket and voucher flags are appended after them. The setters fill all trade fields
 * before getRequestUrl runs, and the JSON reply is mapped to DoTradeSuccessInfo. Nothing goes into
 * the POST body.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.DoTradeSuccessInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易
 */
public class DoTradeRequest extends AsyncHttpRequest {
	
	private String productId;
	private String productSkuId;
	private String tradeType;
	private String amount;
	private String targetProfit;// 获利
	private String stopLoss;// 止损
	private String ticketId;
	/**
	 * Defaults to false, so the voucher flag is sent only when a caller turns it on.
	 */
	private boolean useVoucherTicket = false;

	@Override
	public String getRequestUrl() {
		// The fields are formatted in this fixed order. Any unset String becomes the text null,
		// and forceShoppingOpenflag=true is always present.
		String url = String.format(Locale.getDefault(), "%s/api/order/create/%s/%s/%s?productSkuId=%s&targetProfit=%s&stopLoss=%s&access_token=%s&forceShoppingOpenflag=true"
				, HttpPathManager.HOST, productId, tradeType, amount, productSkuId, targetProfit, stopLoss, Settings.getAccesstoken());
		// The optional parameters are appended after the format, tickets before useVoucherTicket.
		// For productId 7, tradeType 1, amount 2, ticketId 55 and the flag on, the URL ends
		// /create/7/1/2?...&forceShoppingOpenflag=true&tickets=55&useVoucherTicket=1.
		if (!StringUtils.isEmpty(ticketId)) {
			url = url + "&tickets=" + ticketId;
		}
		if (useVoucherTicket) {
			url = url + "&useVoucherTicket=1";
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

	@Override
	public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		// No status is set here. If Gson throws, the exception is caught and the response keeps no
		// data from this call.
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

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public String getProductSkuId() {
		return productSkuId;
	}

	public void setProductSkuId(String productSkuId) {
		this.productSkuId = productSkuId;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public boolean isUseVoucherTicket() {
		return useVoucherTicket;
	}

	public void setUseVoucherTicket(boolean useVoucherTicket) {
		this.useVoucherTicket = useVoucherTicket;
	}

}
