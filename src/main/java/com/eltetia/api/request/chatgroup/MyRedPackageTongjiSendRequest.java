/*
 * Builds an authenticated, paged request for group send records and parses the reply into a
 * TableList. The page number goes into the URL path, and the start and end times go in as post
 * values. Callers set pageon, startTime and endTime through the setters before the URL and post
 * values are built.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiSendListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPackageTongjiSendRequest extends AsyncHttpRequest {
    /**
     * Both are used only as post values, and if never set they are sent as null.
     */
    String startTime,endTime;
    int pageon;

    @Override
    public String getRequestUrl() {
        // %s prints the int as plain digits, so pageon 3 gives
        // HOST/api/group-sendRecord/list/3?access_token=..., and an unset pageon gives page 0.
        String url = String.format(Locale.getDefault(), "%s/api/group-sendRecord/list/%s?access_token=%s",
                HttpPathManager.HOST, pageon, Settings.getAccesstoken());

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
            TableList tabList = new TableList();
            Type type = new TypeToken<MyRedpackageTongjiSendListInfo>() {
            }.getType();
            // Any failure here, such as getData() returning null, is caught and printed, so
            // setStatus(1) is never reached and the response is left as it was.
            MyRedpackageTongjiSendListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // The list rows become the table data, while the whole data object goes to exData so
            // callers can still read its other fields.
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setExData(jmFollowData.getData());
            response.setStatus(1);
            response.setData(tabList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
        nvps.add(new BasicNameValuePair("startTime", startTime));
        nvps.add(new BasicNameValuePair("endTime", endTime));
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPageon() {
        return pageon;
    }

    public void setPageon(int pageon) {
        this.pageon = pageon;
    }
}
