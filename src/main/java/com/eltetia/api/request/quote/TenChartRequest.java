/*
 * Builds a chart query URL on the price host from a product code, a chart type and three optional
 * filters: number, beginTime and endTime. getRequestUrl chooses one of four query templates
 * depending on which filters are empty, and every result ends with &isReal=true. reSet clears the
 * filters to empty strings, so the next URL carries only product and type. parseResponse and
 * setRequestPostValue do nothing, so this class handles no reply data.
 */
package com.eltetia.api.request.quote;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.StringUtils;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TenChartRequest extends AsyncHttpRequest {

	private String tenStockCode; // 十大股票代码

	private String type; // 分时或者 日K线或者 周K线或者 月k线

	/**
	 * Optional; when it is not empty, the query gets &number=....
	 */
	private String number;

	private String beginTime;

	private String endTime;

	public String getTenStockCode() {
		return tenStockCode;
	}

	public void setTenStockCode(String tenStockCode) {
		this.tenStockCode = tenStockCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	@Override
	public String getRequestUrl() {

		// only the optional parameters that are set go into the query
		String url = null;
		// Case table: all three empty gives product and type only; only number set adds number;
		// number empty but a time set adds both times; otherwise all three filters go in. For
		// example, number "100" with both times empty gives
		// ...?product=X&type=Y&number=100&isReal=true.
		if (StringUtils.isEmpty(beginTime) && StringUtils.isEmpty(endTime)
				&& StringUtils.isEmpty(number)) {
			url = String
					.format(Locale.getDefault(),
							"%s/zhongjiu-gain-price-server/price/kliner?product=%s&type=%s",
							HttpPathManager.HOST_PRICE, tenStockCode, type);
		} else if (StringUtils.isEmpty(beginTime)
				&& StringUtils.isEmpty(endTime) && !StringUtils.isEmpty(number)) {
			url = String
					.format(Locale.getDefault(),
							"%s/zhongjiu-gain-price-server/price/kliner?product=%s&type=%s&number=%s",
							HttpPathManager.HOST_PRICE, tenStockCode, type,
							number);
		} else if (StringUtils.isEmpty(number)) {
			url = String
					.format(Locale.getDefault(),
							"%s/zhongjiu-gain-price-server/price/kliner?product=%s&type=%s&beginTime=%s&endTime=%s",
							HttpPathManager.HOST_PRICE, tenStockCode, type,
							beginTime, endTime);
		} else {
			url = String
					.format(Locale.getDefault(),
							"%s/zhongjiu-gain-price-server/price/kliner?product=%s&type=%s&number=%s&beginTime=%s&endTime=%s",
							HttpPathManager.HOST_PRICE, tenStockCode, type,
							number, beginTime, endTime);
		}

		// Appended after every branch, so each template must already open the query with ?.
		url += "&isReal=true";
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

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

	/**
	 * Sets empty strings rather than null, which the isEmpty checks treat as unset; tenStockCode
	 * and type are kept.
	 */
	public void reSet() {

		this.number = "";
		this.beginTime = "";
		this.endTime = "";
	}

}
