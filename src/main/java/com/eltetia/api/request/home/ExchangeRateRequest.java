/*
 * Loads the current exchange rates, filters out CAD and NZD, and publishes the result three ways.
 * It becomes a TableList on the response, entries in the quote socket service's static rateMap
 * keyed by rate id, and the raw reply saved under key_exchange in Settings. Status is 1 only when
 * the reply state equals "200".
 */
package com.eltetia.api.request.home;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeRateRequest extends AsyncHttpRequest {


    @Override
    public String getRequestUrl() {
        // String.format gets no arguments here, so the URL is just the host plus the fixed path.
        String url = String.format(Locale.getDefault(), HttpPathManager.HOST + "/api/exchangeRate/getCurrentList");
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
            TableList tabList=new TableList();
            Type type = new TypeToken<ExchangeRateInfo>() {}.getType();
            ExchangeRateInfo jmFollowData = mGson.fromJson(json.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData());
            //去掉加币和新西兰元
            for(int i=0;i<tabList.getArrayList().size();i++){
                String abbreviate = ((ExchangeRateInfo.ExchangeRatData) tabList.getArrayList().get(i)).getAbbreviate();
                if(abbreviate.equals("CAD")||abbreviate.equals("NZD")){
                    tabList.getArrayList().remove(i);
                    // Stepping i back after a removal stops the next element being skipped.
                    // Removing index 2 shifts the old index 3 into slot 2, and i-- followed by the
                    // loop's i++ checks slot 2 again.
                    i--;
                }
            }
            response.setData(tabList);
            response.setStatus("200".equals(jmFollowData.getState())?1:0);

            // This loop walks the unfiltered data, so the same two codes are skipped again before
            // rateMap is filled.
            for (int i = 0; i < jmFollowData.getData().size(); i++) {
                ExchangeRateInfo.ExchangeRatData exchangeRatData = jmFollowData.getData().get(i);
                //去掉加币和新西兰元
                if(exchangeRatData.getAbbreviate().equals("CAD")||
                        exchangeRatData.getAbbreviate().equals("NZD")){
                    continue;
                }
                QuoteSocketServices.rateMap.put(exchangeRatData.getId(), exchangeRatData);
            }

            // Saved last, so an exception in any earlier step skips this save.
            Settings.setVal("key_exchange", response.getResponseJson());
        } catch (Exception e) {
        }

    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
