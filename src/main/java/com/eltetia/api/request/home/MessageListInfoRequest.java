/*
 * Fetches messages from the message center for a caller-set id, with pushNumber=1 fixed in the
 * query. The reply is stored on the same response both as a parsed NesMessageListInfo and as raw
 * JSON text. Status 1 is set after both.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.trade.NesMessageListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListInfoRequest extends AsyncHttpRequest {
    String pageno;
    private String id;

    @Override
    public String getRequestUrl() {
        // The path holds a fixed app type of 2, a fixed segment, then the id. Only the id varies,
        // and an unset id appears as "null".
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/messagecenter/getMessageByAppType/2/%s/%s?pushNumber=1", "jinmingjinfu", id);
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
            Type type = new TypeToken<NesMessageListInfo>() {
            }.getType();
            NesMessageListInfo jmFollowData = (NesMessageListInfo) mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
            // The raw JSON is stored only after the parse succeeds, so on failure neither the raw
            // text nor status 1 is set.
            response.setResponseJson(json.toString());
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public String getPageno() {
        return pageno;
    }

    public void setPageno(String pageno) {
        this.pageno = pageno;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
