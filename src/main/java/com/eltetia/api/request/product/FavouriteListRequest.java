/*
 * Loads one page of the user's favourited products. The caller sets a page number and a sort key,
 * and getRequestUrl places both in the query with a fixed page size of 10 and the access token.
 * The reply becomes a FavouriteListInfo.
 */
package com.eltetia.api.request.product;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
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
 * 我的关注（收藏的商品），每页 10 条
 */
public class FavouriteListRequest extends AsyncHttpRequest {

    /**
     * Kept as text and inserted unchanged: "2" gives pageno=2. If it is never set, String.format
     * writes it as the text null.
     */
    private String page;
    private String sort;// 如 UpshelfTimeDESC

    @Override
    public String getRequestUrl() {
        // sort and page go into the query without URL encoding, so they must already be safe to
        // use there.
        return String.format(Locale.getDefault(), "%s/api/favourites?sorts=%s&pageno=%s&pagesize=10&access_token=%s",
                HttpPathManager.HOST, sort, page, Settings.getAccesstoken());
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
        // Parse errors are printed and swallowed, and no list is set on the response.
        try {
            Type type = new TypeToken<FavouriteListInfo>() {}.getType();
            FavouriteListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
