/*
 * Fetches a published content item by its code, which setPubCode places as the last path segment.
 * It stores the base response's raw JSON as the data instead of parsing it into a model.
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

public class GetContentByCodeRequest extends AsyncHttpRequest {
    private String pubCode;
    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/pubcontentbycode/%s", getPubCode());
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
        try{
            // The json argument is not used; the stored reply text is passed straight through, and
            // any exception is dropped.
            response.setData(response.getResponseJson());
        }catch(Exception e){}
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public String getPubCode() {
        return pubCode;
    }

    public void setPubCode(String pubCode) {
        this.pubCode = pubCode;
    }
}
