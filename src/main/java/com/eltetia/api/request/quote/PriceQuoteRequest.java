/*
 * Fetches a list of trade-shop quotes from the main host and turns each element of the returned
 * array into a HomeIndexInfo inside a TableList. parseResponse ignores its json argument and
 * re-reads the text of response.getResponseJson(), because the body is an array rather than an
 * object. Status 1 and the data are set only when the whole array converts without an exception.
 */
package com.eltetia.api.request.quote;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PriceQuoteRequest extends AsyncHttpRequest {
	@Override
	public String getRequestUrl() {

		String url = String.format(Locale.getDefault(),
				"%s/gain-price-server/price/tradeShop/quote",
				HttpPathManager.HOST);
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
			TableList tabList = new TableList();
			// the raw response body is a JSON array of quotes
			JSONTokener jsonParser = new JSONTokener(response.getResponseJson()
					.toString());

			// The cast throws ClassCastException when the body is an object and not an array; the
			// catch then leaves status and data unset.
			JSONArray jsonArray = (JSONArray) jsonParser.nextValue();

			ArrayList<HomeIndexInfo> arrayList = new ArrayList<HomeIndexInfo>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// optJSONObject returns null for an element that is not an object, and that null
				// goes into the HomeIndexInfo constructor as is.
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				arrayList.add(new HomeIndexInfo(jsonObject));
			}

			tabList.getArrayList().addAll(arrayList);
			response.setStatus(1);
			response.setData(tabList);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setRequestPostValue(List<NameValuePair> nvps) {

	}

}
