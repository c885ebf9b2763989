/*
 * Fetches a paged news list whose path template comes from the caller, and turns the reply into a
 * TableList. setUrl must be called before getRequestUrl, because the stored template is the format
 * string that is filled first with HttpPathManager.HOST and then with page. parseResponse maps the
 * root object onto NewsInfoShishi, copies its data into a new TableList, stores it and sets status
 * 1.
 */
package com.eltetia.api.request.news;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.news.NewsInfoShishi;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsInfoShishiRequest extends AsyncHttpRequest {
    /**
     * Format template with two %s slots, host first and page second. For example, "%s/list/%s"
     * with page "2" yields HOST/list/2. A null template makes String.format throw
     * NullPointerException.
     */
    private String url; //请求的路径

    /**
     * The page number is held as text and starts at "1", so callers paging forward set "2", "3"
     * and so on.
     */
    private String page = "1";


    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), this.url, HttpPathManager.HOST,page);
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
            Type type = new TypeToken<NewsInfoShishi>() {
            }.getType();
            NewsInfoShishi jmFollowData = mGson.fromJson(rootObj.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData());
            response.setData(tabList);
            // Status 1 is reached only when mapping and copying succeed. Any exception is printed
            // and leaves both data and status unset.
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
