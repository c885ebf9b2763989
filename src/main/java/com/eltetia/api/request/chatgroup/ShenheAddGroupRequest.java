/*
 * Submits a state for one group join application by putting applyId and state into the path of an
 * authenticated URL. The reply is not parsed and no post values are sent, so callers must set both
 * fields before the URL is built.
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

public class ShenheAddGroupRequest extends AsyncHttpRequest {
    String applyId;
    int state;

    @Override
    public String getRequestUrl() {
        // applyId "7" with state 1 yields
        // HOST/api/group-manage/user-join-apply-users/7/1?access_token=..., while an unset state
        // is sent as 0 and an unset applyId prints as "null".
        String url = String.format(Locale.getDefault(), "%s/api/group-manage/user-join-apply-users/%s/%s?access_token=%s",
                HttpPathManager.HOST, applyId, state, Settings.getAccesstoken());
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

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setState(int state) {
        this.state = state;
    }
}
