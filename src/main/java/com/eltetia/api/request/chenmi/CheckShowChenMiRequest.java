/*
 * Calls the showRemind endpoint for one type, carried in the URL path, and does not parse the
 * reply into the response. Callers should call setType first, since an unset type goes out as 0.
 */
package com.eltetia.api.request.chenmi;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckShowChenMiRequest extends AsyncHttpRequest {

    int type;

    @Override
    public String getRequestUrl() {
        String formatUrl="%s/api/userWallowRecord/showRemind/%s?access_token=%s";
        // type 2 yields HOST/api/userWallowRecord/showRemind/2?access_token=..., with the token
        // read from Settings when the URL is built.
        String url = String.format(Locale.getDefault(), formatUrl, HttpPathManager.HOST,type, Settings.getAccesstoken());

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
