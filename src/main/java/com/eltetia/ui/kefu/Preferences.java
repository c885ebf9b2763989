/*
 * Keeps one app-wide SharedPreferences handle for the private customer-service settings file,
 * opened by init; init must run before the handle is read.
 */
package com.eltetia.ui.kefu;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 客服（环信客服）设置的存储，应用启动时初始化
 */
public class Preferences {

    private static final String PREFS_NAME = "kefu_settings";
    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
