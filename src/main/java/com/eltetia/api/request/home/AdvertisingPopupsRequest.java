/*
 * Fetches the popup advertisement list from the public publishing endpoint under the fixed app
 * code "demoapp", without an access token. It stores the parsed CMSListInfo whole as the response
 * data.
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisingPopupsRequest extends AsyncHttpRequest {
    /**
     * Defaults to the popup channel; setNavCode points the same URL and parsing at another
     * channel.
     */
    String navCode="popupad";
    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/publist/%s?navCode=%s", "demoapp",navCode);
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
        // On a parse error the stack trace is printed and the response data is left as it was; no
        // status is written on either path.
        try {
            Type type = new TypeToken<CMSListInfo>() {
            }.getType();
            CMSListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public void setNavCode(String navCode) {
        this.navCode = navCode;
    }
}
