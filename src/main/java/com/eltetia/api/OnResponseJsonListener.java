/*
 * Called after the typed parser succeeds, and before onSuccess on the other listener.
 */
package com.eltetia.api;

import org.json.JSONObject;

/**
 * executePostJson 的回调：拿到服务器返回的原始 JSON
 */
public interface OnResponseJsonListener {

    void onSuccess(JSONObject json);
}
