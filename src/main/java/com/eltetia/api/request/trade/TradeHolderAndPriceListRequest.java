/*
 * Loads the position list together with current prices and feeds the prices into shared quote
 * state. The response is filled the same way as in the plain position list request. Each price is
 * then written into QuoteSocketServices.quoteMap, the response is stored in
 * QuoteSocketServices.response, and a REFRESH_QUOTE_UPDATE broadcast is sent.
 */
package com.eltetia.api.request.trade;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.stock.HomeIndexInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Package com.eltetia.api.request.trade
 */
public class TradeHolderAndPriceListRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        String url;
        // The login flag decides the URL. When the flag is off, the same endpoint is called
        // without an access token.
        if(Settings.getLoginFlag()) {
            url = String.format(Locale.getDefault(),
                    "%s/api/orderAndPrice/getAllOrder/list?access_token=%s",
                    HttpPathManager.HOST, Settings.getAccesstoken());
        }else{
            url = String.format(Locale.getDefault(),
                    "%s/api/orderAndPrice/getAllOrder/list",
                    HttpPathManager.HOST);
        }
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
            java.lang.reflect.Type type = new TypeToken<BookListInfo>(){}.getType();
            BookListInfo jmFollowData = mGson.fromJson(json.toString(),type);
            // If data or its list is missing, the outer catch drops the exception. The list,
            // exData, status and the quote update are then all skipped.
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            response.setExData(jmFollowData.getData().getTotalProfitLoss());
            response.setStatus(1);
            // The quote update has its own try block. A failure there is printed and does not undo
            // the data, exData and status already set above.
            try{
                for (int i = 0; i < jmFollowData.getData().getPrice().size(); i++) {
                    HomeIndexInfo homeIndexInfo=jmFollowData.getData().getPrice().get(i);
                    // Each price entry is stored under its product contract. Nothing is removed
                    // here, so contracts missing from this reply keep their earlier entries.
                    QuoteSocketServices.quoteMap.put(homeIndexInfo.getProductContract(), homeIndexInfo);
                }
                // The response is stored before the broadcast, so receivers find it already set.
                QuoteSocketServices.response = response;
                ReceiverUtils.sendReceiver(ReceiverUtils.REFRESH_QUOTE_UPDATE, null);
            }catch(Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
        // Adds a Content-Type pair to the post-values list the caller passes in.
        nvps.add(new BasicNameValuePair("Content-Type", "application/json;charset=UTF-8"));
    }
}
