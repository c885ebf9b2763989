/*
 * Fetches the details of one SKU by its id, without an access token. The id set by the caller
 * becomes the last path segment, and the reply is mapped to SkuDetailInfo.
 */
package com.eltetia.api.request.product;

import com.google.gson.reflect.TypeToken;
import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.product.SkuDetailInfo;
import com.eltetia.api.manager.HttpPathManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SKU 详情（推荐手数、手续费、保证金、滞纳金）
 */
public class SkuDetailRequest extends AsyncHttpRequest {

    /**
     * Must be set before the URL is built.
     */
    private String productSkuId;

    @Override
    public String getRequestUrl() {
        // The id becomes a path segment without encoding: productSkuId "88" yields
        // HOST/api/products/sku/88.
        return String.format(Locale.getDefault(), "%s/api/products/sku/%s", HttpPathManager.HOST, productSkuId);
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
        // Exceptions are printed and swallowed, so the response gets no SkuDetailInfo.
        try {
            Type type = new TypeToken<SkuDetailInfo>() {}.getType();
            SkuDetailInfo jmFollowData = mGson.fromJson(json.toString(), type);
            response.setData(jmFollowData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRequestPostValue(List<NameValuePair> nvps) {
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }
}
