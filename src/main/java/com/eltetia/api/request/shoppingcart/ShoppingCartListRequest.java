/*
 * Loads one page of the shopping cart, reusing the FavouriteListInfo model. The items are copied
 * into a TableList that is set as the data, and the page info becomes exData. Status is set to 1
 * only when every step succeeds.
 */
package com.eltetia.api.request.shoppingcart;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.product.FavouriteListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.utils.Settings;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车列表, 每页 10 条; exData 为分页信息 (recordcount = 购物车件数)
 */
public class ShoppingCartListRequest extends AsyncHttpRequest {
    /**
     * The page number is kept as text and stays "1" until setPage is called. It is inserted
     * without encoding, with a fixed page size of 10.
     */
    private String page = "1";

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), "%s/api/shoppingCart/list?pageno=%s&pagesize=10&access_token=%s", HttpPathManager.HOST, page, Settings.getAccesstoken());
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
            // The cart reply is read with the same model as the favourites list, so both endpoints
            // must return the same shape.
            Type type = new TypeToken<FavouriteListInfo>() {
            }.getType();
            FavouriteListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            tabList.getArrayList().addAll(jmFollowData.getData().getList());
            response.setData(tabList);
            // Status 1 is set last, so it is present only when both the list and the page info
            // were stored.
            response.setExData(jmFollowData.getData().getPage());
            response.setStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {

    }
}
