/*
 * Alerts the user to new chat messages. onNewMsg records mentions, then vibrates when an activity
 * is in the foreground or posts a counted notification otherwise. Customer-service messages get
 * their own notification id, so both can be shown at once. reset clears the count and the group
 * notification together.
 */
package com.eltetia.easeui.model;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.eltetia.easeui.EaseUI;
import com.eltetia.kim.R;
import com.hyphenate.chat.EMMessage;

import java.util.Collections;

/**
 * 新消息提醒: 前台时振动, 后台时发通知栏通知
 */
public class EaseNotifier {
    /**
     * Distinct ids let the two notifications coexist and be cancelled separately. They also serve
     * as PendingIntent request codes.
     */
    private static final int NOTIFY_ID = 341;
    private static final int NOTIFY_ID_KF = 342;
    private final Context appContext;
    private final NotificationManager notificationManager;
    /**
     * Messages since the last reset. It keeps counting while in the foreground, so the next
     * background notification includes those messages.
     */
    private int notifyNum;

    public EaseNotifier(Context context) {
        appContext = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 清空计数并取消聊天通知
     */
    public synchronized void reset() {
        notifyNum = 0;
        // Only the group notification is cancelled; the customer-service one stays.
        notificationManager.cancel(NOTIFY_ID);
    }

    public synchronized void onNewMsg(EMMessage message) {
        // Mentions are recorded before alerting, so they are kept even when the app is in the
        // foreground.
        EaseAtMessageHelper.get().parseMessages(Collections.singletonList(message));
        notifyNum++;
        if (EaseUI.getInstance().hasForegroundActivies()) {
            Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
            // Pattern in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120; -1 means no
            // repeat.
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        } else {
            // The same id replaces the earlier notification. After three background messages it
            // reads 你有3条新消息.
            notify(NOTIFY_ID, "群聊", "你有" + notifyNum + "条新消息");
        }
    }

    /**
     * 客服消息的通知, 只在后台时发
     */
    public void sendNotificationKF(EMMessage message, boolean isForeground) {
        // Only the isForeground flag decides; the message itself is not read here.
        if (!isForeground) {
            notify(NOTIFY_ID_KF, "客服", "客服给你发来一条新消息");
        }
    }

    private void notify(int id, String title, String text) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(appContext.getString(R.string.app_name) + title)
                .setContentText(text)
                .setAutoCancel(true);
        // When the package has no launch intent, the notification is posted without a tap action.
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (intent != null) {
            // The id as request code keeps the two intents apart. FLAG_UPDATE_CURRENT refreshes
            // extras, and FLAG_IMMUTABLE stops other apps from altering it.
            builder.setContentIntent(PendingIntent.getActivity(appContext, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager.notify(id, builder.build());
    }
}
