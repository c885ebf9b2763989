/*
 * Builds the URL that reports a read for one publication, with pubId appended as the last path
 * segment. It sends no post values and reads nothing from the reply, so the response is left as it
 * was.
 */
package com.eltetia.api.request.home;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览数统计接口
 */

public class UpdateReadTimeRequest extends AsyncHttpRequest {

    String pubId = "";

    @Override
    public String getRequestUrl() {
        String formatUrl = "%s/api/fpub/update_read_time/%s";
        // With pubId "42", the result is HOST + /api/fpub/update_read_time/42. The id is not
        // encoded, so it must already be valid as a path segment.
        String url = String.format(Locale.getDefault(), formatUrl, HttpPathManager.HOST, pubId);
        return url;
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    /**
     * No data or status is written, so callers get nothing parsed from the reply.
     */
    @Override
    public void parseResponse(BaseResponse response, JSONObject json) throws JSONException {

    }

    @Override
    public boolean getUnifiedAnalyticalStandard() {
        return false;
    }

    @Override
    public String getAPIVersion() {
        return null;
    }

    public String getPubId() {
        return pubId;
    }

    public void setPubId(String pubId) {
        this.pubId = pubId;
    }
}
