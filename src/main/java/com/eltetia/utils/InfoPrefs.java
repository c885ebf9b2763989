/*
 * Holds one static SharedPreferences chosen by name in init, and reads and writes string values in
 * it. init must run before setData or getData, and the last init call decides the file for every
 * caller.
 */
package com.eltetia.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.eltetia.kim.STApplication;

/**
 * 按名字打开的SharedPreferences（如"user_info"里存头像路径）
 */
public class InfoPrefs {

    private static SharedPreferences prefs;

    public static void init(String prefsName) {
        // Until this runs, prefs is null and both accessors fail.
        prefs = STApplication.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void setData(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * 没有时返回""
     */
    public static String getData(String key) {
        return prefs.getString(key, "");
    }
}
