/*
 * Fetches one page of the user's money log, filtered by type and date, and returns the entries as
 * TableList rows. Callers set type, page and date first. Type and page go into the URL path and
 * date into the query. Parsing also hands back the whole CominListInfo as exData and sets status
 * to 1.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.trade.CominListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金统计
 * @Package com.eltetia.api.request.trade
 */
public class TradeComeinListRequest extends AsyncHttpRequest {
    /**
     * These values are meant for setType. The int is sent as its decimal text, so TYPE_INCOME
     * becomes path segment 1.
     */
    public static final int TYPE_ALL=0;
    public static final int TYPE_INCOME=1;
    public static final int TYPE_EXPENDITURE=2;

    /**
     * Both default to 0 until set. Page 0 is sent as 0, with no adjustment.
     */
    private int type,page;
    private String date;

    @Override
    public String getRequestUrl() {
        // Example: type 2 and page 1 give /findAcctMoneyLog/2/1?access_token=… followed by &date=
        // and the date as given. An unset date is written as null.
        String url = String.format(Locale.getDefault(), "%s/api/trade/record/findAcctMoneyLog/%s/%s?access_token=%s&date=%s",
                HttpPathManager.HOST, type,page,Settings.getAccesstoken(),date);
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
    public void parseResponse(BaseResponse response, JSONObject json)
            throws JSONException {
        //通过Gson将返回的json数据转换为类json对象
        try {

            TableList tabList = new TableList();
            java.lang.reflect.Type type = new TypeToken<CominListInfo>(){}.getType();
            CominListInfo jmFollowData = mGson.fromJson(json.toString(),type);
            // If the reply lacks data or its list, the exception here is dropped. In that case
            // data, exData and status are all left unchanged.
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            response.setExData(jmFollowData);
            // Status 1 is reached only after both the list and the whole info object have been
            // stored.
            response.setStatus(1);
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }


}
