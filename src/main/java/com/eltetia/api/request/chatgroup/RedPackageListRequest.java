/*
 * Fetches one page of receive records for a single group red packet, identified by redpacketNo,
 * and parses them into a TableList along with the best record. Both values go into the query
 * string, nothing is posted and no access token is added.
 */
package com.eltetia.api.request.chatgroup;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.chatgroup.RedpackageGetListInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPackageListRequest extends AsyncHttpRequest {
    String redpacketNo;
    int pageno;

    @Override
    public String getRequestUrl() {
        // Page size is fixed at 10, so pageno 2 with redpacketNo "A1" requests
        // HOST/api/group-redpackets/receive-records?redpacketNo=A1&pageno=2&pagesize=10, and an
        // unset redpacketNo prints as "null".
        String url = String.format(Locale.getDefault(), "%s/api/group-redpackets/receive-records?redpacketNo=%s&pageno=%s&pagesize=10",
                HttpPathManager.HOST, redpacketNo, pageno);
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
            Type type = new TypeToken<RedpackageGetListInfo>() {
            }.getType();
            RedpackageGetListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // The records become the table rows and getBest() becomes exData. If parsing or either
            // getter throws, the exception is printed and the status stays unchanged.
            tabList.getArrayList().addAll(jmFollowData.getData().getRecords());
            response.setExData(jmFollowData.getData().getBest());
            response.setStatus(1);
            response.setData(tabList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }

    public String getRedpacketNo() {
        return redpacketNo;
    }

    public void setRedpacketNo(String redpacketNo) {
        this.redpacketNo = redpacketNo;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }
}
