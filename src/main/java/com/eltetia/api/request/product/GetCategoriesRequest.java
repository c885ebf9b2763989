/*
 * Fetches the product categories without an access token. Besides returning them as
 * CategoriesListInfo, it rebuilds the shared static QuoteSocketServices.categoriesMap, keyed by
 * category id.
 */
package com.eltetia.api.request.product;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.product.CategoriesListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.socket.QuoteSocketServices;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品分类，按返回顺序放进 QuoteSocketServices.categoriesMap（id → 分类）
 */
public class GetCategoriesRequest extends AsyncHttpRequest {

    @Override
    public String getRequestUrl() {
        return String.format(Locale.getDefault(), "%s/api/products/categories", HttpPathManager.HOST);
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
            Type type = new TypeToken<CategoriesListInfo>() {}.getType();
            CategoriesListInfo jmFollowData = mGson.fromJson(json.toString(), type);
            // The map is cleared before it is refilled, so categories the server no longer returns
            // do not remain. If a later step throws, the map is left empty or only partly filled.
            QuoteSocketServices.categoriesMap.clear();
            for (CategoriesListInfo.Categories categories : jmFollowData.getData()) {
                // put replaces on a duplicate id, so the last category with that id in the reply
                // wins.
                QuoteSocketServices.categoriesMap.put(categories.getId(), categories);
            }
            // The data is set only after the map has been rebuilt. Any exception is printed, and
            // this call is then skipped.
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }
}
