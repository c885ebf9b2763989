/*
 * Reads one value from the application's manifest meta-data. It returns the value as a string, or
 * "" when the key is absent or the package lookup fails.
 */
package com.eltetia.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 读AndroidManifest里application的meta-data
 */
public class MetaDataUtil {

    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // Meta-data values are typed, so non-string values come back in their string form,
                // e.g. an integer 100 gives "100".
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
