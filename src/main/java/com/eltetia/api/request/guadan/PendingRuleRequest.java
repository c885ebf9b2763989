/*
 * Loads the pending-order rule for one rate. setRateId must be called before the URL is built,
 * because the id becomes a path segment ahead of the access token. parseResponse hands the whole
 * JSON to Gson as a PendingRuleInfo.
 */
package com.eltetia.api.request.guadan;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.guadan.PendingRuleInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingRuleRequest  extends AsyncHttpRequest {
    /**
     * Path segment of the rule URL, inserted as is; left unset, it formats as "null".
     */
    private String rateId;
    @Override
    public String getRequestUrl() {
        String url=null;
        url=String.format(Locale.getDefault(),HttpPathManager.HOST + "/api/pending-rule/%s?access_token=%s",rateId,Settings.getAccesstoken());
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
        // Unlike the pending list request, no status is set here, and a parse failure is dropped
        // silently, leaving the response data unchanged.
        try {
            Type type = new TypeToken<PendingRuleInfo>() {
            }.getType();
            PendingRuleInfo jmFollowData = mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
        }catch(Exception e){

        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }
}
