/*
 * Fetches the red packet list for the holder of the stored access token, which is sent as the only
 * query parameter. The reply is parsed as RedPacketListInfo and stored as the response data.
 * parseResponse sets no status, and a parse failure prints the trace and leaves the data unset.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.RedPacketListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RedpacketListRequest extends AsyncHttpRequest {
    private int page = 1;
    private int pageSize = 10;

    @Override
    public String getRequestUrl() {
        // The token is read from Settings each time the URL is built, so it is whatever Settings
        // holds at that moment.
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/redpacket/list?access_token=%s", Settings.getAccesstoken());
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
        try {
            Type type = new TypeToken<RedPacketListInfo>() {
            }.getType();
            RedPacketListInfo jmFollowData = (RedPacketListInfo) mGson.fromJson(json.toString(), type);
            // The whole parsed object is stored rather than a TableList, so callers read the list
            // from RedPacketListInfo themselves.
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
