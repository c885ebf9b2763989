/*
 * Fetches the flash-message timeline and turns the reply into a TableList of its data items. time
 * starts as an empty string, which selects the plain path, and a value set through setTime is
 * added as the time query value. parseResponse maps the root object onto NewsInfo with the
 * inherited mGson, copies its data into a new TableList, stores it and marks status 1.
 */
package com.eltetia.api.request.news;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.news.NewsInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoRequest extends AsyncHttpRequest {
	private String time="";
    @Override
    public String getRequestUrl() {
		String url;
		// For example, time "1500" gives HOST/api/timeline/flash-messages?time=1500, while the
		// default empty string gives the bare path.
		if (StringUtils.isEmpty(time)){
			 url = String.format(Locale.getDefault(), "%s/api/timeline/flash-messages", HttpPathManager.HOST);
		}else{
			 url = String.format(Locale.getDefault(), "%s/api/timeline/flash-messages?time=%s", HttpPathManager.HOST,time);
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
    public void parseResponse(BaseResponse response, JSONObject rootObj) throws JSONException {
        //返回为整个JSONObject字段，不需要再重新解析rootObj["member"]
        try {
            TableList tabList = new TableList();
            Type type = new TypeToken<NewsInfo>() {
            }.getType();
            NewsInfo jmFollowData = mGson.fromJson(rootObj.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData());
            response.setData(tabList);
			// Status is set only after setData has run. If mapping or copying throws, the
			// exception is printed and neither the data nor the status is set here.
			response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

	public void setTime(String time) {
		this.time = time;
	}
}
