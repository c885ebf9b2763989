/*
 * Fetches the market-quote list for one category code from HOST_PRICE and puts the entries into a
 * TableList. setId supplies the value sent as cateCode. parseResponse unwraps data.list from the
 * QuotaMarketInfo body, stores the list and sets status 1, with no paging information.
 */
package com.eltetia.api.request.homequotation;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.quotation.QuotaMarketInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class QuotaMarketRequest extends AsyncHttpRequest{
	 private String id;
	 

	 /**
	  * An id of "abc" gives ...global/list/sub?cateCode=abc. The value is not URL-encoded, and an
	  * unset id formats as cateCode=null.
	  */
	 @Override
	 public String getRequestUrl() {
		//行情首页列表
		 String url = String.format(Locale.getDefault(), "%s/zhongjiu-gain-price-server/global/list/sub?cateCode=%s", HttpPathManager.HOST_PRICE,id);
		 return url;
	 }
	 
	 @Override
	 public void setRequestPostValue(List<NameValuePair> nvps) {
		 
	 }
	 
	 @Override
	 public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
		 try {
			 TableList tabList = new TableList();
			 Type type = new TypeToken<QuotaMarketInfo>(){}.getType();
			 // If the body has no data object, getData() throws, the exception is printed, and the
			 // status stays as it was.
			 QuotaMarketInfo jmFollowData = mGson.fromJson(json.toString(), type);
			 tabList.getArrayList().addAll(jmFollowData.getData().getList());
			 response.setData(tabList);
			 response.setStatus(1);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	 }
	 
	 @Override
	 public boolean getUnifiedAnalyticalStandard() {
		 return false;
	 }
	 
	 @Override
	 public String getAPIVersion() {
		 return null;
	 }

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
