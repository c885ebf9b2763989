/*
 * Fetches one page of a list whose URL template the caller supplies, then copies the reply's
 * nested data.data list into a new TableList. The template given to setUrl receives the host, the
 * page and the access token as its format arguments, in that order. page starts at 1.
 */
package com.eltetia.api.request.yingjiaquan;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.yingjiaquan.YingjiaquanInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LingShouQuanRequest extends AsyncHttpRequest {

    private String page = "1";

    /**
     * A format template rather than a finished URL; it must be set before getRequestUrl, because
     * String.format throws NullPointerException on a null format.
     */
    private String url;

    @Override
    public String getRequestUrl() {
        // With a template such as %s/list?page=%s&token=%s and page 2, the result is
        // HOST/list?page=2&token=TOKEN; arguments beyond the template's placeholders are ignored.
        String url = String.format(Locale.getDefault(),
                this.url,
                HttpPathManager.HOST,
                page,
                Settings.getAccesstoken());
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
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {
        try {
            TableList tabList = new TableList();
            Type type = new TypeToken<YingjiaquanInfo>() {
            }.getType();

            YingjiaquanInfo yingjiaquanInfo = (YingjiaquanInfo) mGson
                    .fromJson(json.toString(), type);
            // If the outer or inner data is null, this line throws, so the catch prints the trace
            // and neither the data nor status 1 is set.
            tabList.getArrayList().addAll(yingjiaquanInfo.getData().getData());
            response.setData(tabList);
            response.setStatus(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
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
