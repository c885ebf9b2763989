/*
 * Builds a request for the publication read-time endpoint under HttpPathManager.HOST, with the id
 * as the last path segment and no post parameters. Set the id before the URL is read.
 * parseResponse ignores the json argument and stores the response's own saved JSON as its data.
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

public class GetContentByIdRequest extends AsyncHttpRequest {
    private String id;

    @Override
    public String getRequestUrl() {
        // %s writes a null id as the text "null", so setId must run before getRequestUrl.
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/fpub/updatePublicationReadTime/%s", id);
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
            response.setData(response.getResponseJson());
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
