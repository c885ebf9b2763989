/*
 * Reports whether the app's notifications are enabled. On API 24 and later it asks
 * NotificationManager; on older versions it answers true without checking.
 */
package com.eltetia.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 通知开关
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return manager.areNotificationsEnabled();
        }
        return true;
    }
}
