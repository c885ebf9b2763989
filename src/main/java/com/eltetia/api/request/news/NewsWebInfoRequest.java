/*
 * Fetches one CMS content item by id and maps the whole JSON reply onto NewsWebViewInfo. The
 * caller sets id first, and getRequestUrl places it as the last path segment. parseResponse stores
 * the mapped object directly as the response data, without wrapping it in a TableList and without
 * setting a status.
 */
package com.eltetia.api.request.news;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.news.NewsWebViewInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebInfoRequest extends AsyncHttpRequest {

    private String id;

    @Override
    public String getRequestUrl() {
        // With id "99" the URL is HOST/api/cms/content/99, and an unset id prints as "null".
        String url = String.format(Locale.getDefault(), "%s/api/cms/content/%s", HttpPathManager.HOST,id);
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
            // A mapping exception is printed and swallowed, so setData is skipped and the response
            // keeps no content object.
            Type type = new TypeToken<NewsWebViewInfo>() {
            }.getType();
            NewsWebViewInfo loginInfo = mGson.fromJson(rootObj.toString(), type);
            response.setData(loginInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
