/*
 * Logs analytics events to Logcat under one tag; nothing is sent anywhere. initialize only logs
 * the package name, so it needs a non-null context. trackEvent, reached through the eagerly built
 * shared instance, logs the key exactly as given.
 */
package com.eltetia.analytics;

import android.content.Context;
import android.util.Log;

/**
 * 统计事件入口。工程里没有统计SDK，事件只记日志。
 */
public class UMAnalyticsManager {

    private static final String TAG = "UMAnalytics";
    private static final UMAnalyticsManager INSTANCE = new UMAnalyticsManager();

    public static void initialize(Context context) {
        Log.i(TAG, "initialize " + context.getPackageName());
    }

    public static UMAnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventKey) {
        Log.i(TAG, eventKey);
    }
}
