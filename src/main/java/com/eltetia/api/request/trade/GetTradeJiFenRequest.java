/*
 * Lists trade-points activities by querying the activities view endpoint. The query holds a fixed
 * appid, states=1, and a groups value that callers may replace. No access token is sent, and the
 * reply is mapped into TradeJiFenListInfo.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.TradeJiFenListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易积分活动列表
 */
public class GetTradeJiFenRequest extends AsyncHttpRequest {

	/**
	 * Package-private, with SINGLE_TRADE as the default. Without setGroups the query ends
	 * groups=SINGLE_TRADE, and setting null makes it end groups=null.
	 */
	String groups = "SINGLE_TRADE";
	
	@Override
	public String getRequestUrl() {
		String url = String.format(Locale.getDefault(), "%s/api/activities/views?appid=%s&states=1&groups=%s", HttpPathManager.HOST, "your_app_id", groups);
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
		// Gson mapping failures are caught without any output, so the response keeps no data from
		// this call.
		try {
			Type type = new TypeToken<TradeJiFenListInfo>() {}.getType();
			TradeJiFenListInfo jmFollowData = mGson.fromJson(json.toString(), type);
			response.setData(jmFollowData);
		} catch (Exception e) {
		}
	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {
	}

	public String getGroups() {
		return groups;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

}
