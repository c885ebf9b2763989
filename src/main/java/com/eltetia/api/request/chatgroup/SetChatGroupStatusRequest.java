/*
 * Sends the forbid flag for one group to the prohibitSpeaking endpoint, using query parameters
 * only, and does not parse the reply body. Callers set forbid and groupId before the URL is built.
 */
package com.eltetia.api.request.chatgroup;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SetChatGroupStatusRequest extends AsyncHttpRequest {
    boolean forbid;
    String groupId;

    @Override
    public String getRequestUrl() {
        // A boolean %s prints true or false, so forbid set on groupId "g1" gives
        // ...&forbid=true&groupId=g1. forbid defaults to false, and an unset groupId prints as
        // "null".
        String url = String.format(Locale.getDefault(), "%s/api/group-manage/prohibitSpeaking?access_token=%s&forbid=%s&groupId=%s",
                HttpPathManager.HOST, Settings.getAccesstoken(),forbid,groupId);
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
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public void setForbid(boolean forbid) {
        this.forbid = forbid;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
