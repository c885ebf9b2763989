/*
 * Receives push broadcasts from the JPush SDK and routes them by action. Custom messages either
 * update the magic-speak flag in Settings or are forwarded through ReceiverUtils while pushes are
 * enabled. Received notifications are forwarded under a broadcast type chosen by a keyword in
 * their extra JSON. Opened notifications launch either WebUrlActivity for an article or
 * AppStartActivity, and isRunningChat decides which by checking whether a task of this package is
 * already running. All handling sits in one try block, so any exception is printed and dropped
 * instead of leaving the receiver.
 */
package com.eltetia.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.AppStartActivity;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();

            // Each branch compares the action with one SDK constant; an action that matches none
            // falls through with nothing done.
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                // 无需处理
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                // Custom messages are handled only when the intent carries this app's package as a
                // category; getCategories returns null when there are none, and the resulting
                // exception ends at the outer handler.
                if (intent.getCategories().contains("com.eltetia.kim")) {
                    // This is a plain substring test on the raw extra string, so an extra that
                    // mentions the key anywhere, as key or as value, takes this branch; a missing
                    // extra makes getString return null and the call throws.
                    if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("magic-speak-status")) {
                        try {
                            JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                            // getBoolean accepts a JSON boolean or the strings "true" and "false";
                            // a missing key or another type throws JSONException, which is printed
                            // and leaves the flag unchanged.
                            Settings.setMagicSpeakFlag(jsonObject.getBoolean("magic-speak-status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Other custom messages are forwarded only while the push setting is on;
                        // with it off they are dropped.
                        if (Settings.getPushFlag()) {
                            processCustomMessage(context, bundle);
                        }
                    }
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                // Keywords are tested in order and the first match wins, so an extra containing
                // both "userLiquidateOrder" and "activityId" is sent only as RECEIVE_PUSH_SINGLE;
                // an extra matching none is not forwarded.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("userLiquidateOrder")) {
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_PUSH_SINGLE, bundle);
                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("activityId")) {
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_PUSH_TICKET, bundle);
                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("system-send-ticket")) {
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_PUSH_TICKET_SYSTEM, bundle);
                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("price-reminder")) {
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_YUJING_ARRIVE, bundle);
                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("magic-speak-status")) {
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_MAGIC_SPEAK, bundle);
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                /*
                 *  以下类型的通知点击后不做处理，其余通知按 article 打开文章或启动应用
                 */
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("userLiquidateOrder")) {

                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("recharge")) {

                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("createOrder")) {

                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("liquidateOrder")) {

                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("pendingOrder")) {

                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("system-send-ticket")) {

                } else if (bundle.getString(JPushInterface.EXTRA_EXTRA).contains("price-reminder")) {

                } else {
                    // Any opened notification not in the list above lands here, and its extra is
                    // parsed as JSON to find an article id.
                    String alert = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    // Starts at 0 so the catch block still has a value to pass on, and 0 is the
                    // case for "no article".
                    int articleId = 0;
                    try {
                        JSONObject json = new JSONObject(alert);
                        // The "article" value may be a JSON string or number holding an integer; a
                        // missing key throws JSONException, while text such as "abc" throws
                        // NumberFormatException, which passes this inner catch and ends at the
                        // outer handler, so nothing opens.
                        articleId = Integer.parseInt(json.getString("article"));

                        if (articleId != 0) {
                            // If this app already has a task, the article opens directly in the
                            // web view; otherwise the app starts through AppStartActivity with the
                            // id as the "article" extra.
                            if (isRunningChat(context)) {
                                // Fills the detail URL template's placeholder with the article id
                                // using the default locale, so id 42 yields the template with 42
                                // in place.
                                String url = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_MESSAGE, articleId);
                                Intent articleDetail = new Intent(context, WebUrlActivity.class);
                                articleDetail.putExtra("intent_key_title", context.getResources().getString(R.string.app_name));
                                articleDetail.putExtra("intent_key_url", url);
                                // NEW_TASK is needed because a receiver's context is not an
                                // activity; CLEAR_TOP removes activities above an existing
                                // instance of the target in its task.
                                articleDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                articleDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(articleDetail);
                            } else {
                                Intent articleDetail = new Intent(context, AppStartActivity.class);
                                articleDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                articleDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                articleDetail.putExtra("article", articleId);
                                context.startActivity(articleDetail);
                            }
                        } else {
                            // With an id of 0, nothing opens while the app is running; otherwise
                            // the app is launched with article 0.
                            if (!isRunningChat(context)) {
                                Intent articleDetail = new Intent(context, AppStartActivity.class);
                                articleDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                articleDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                articleDetail.putExtra("article", articleId);
                                context.startActivity(articleDetail);
                            }
                        }
                    } catch (JSONException e) {
                        // Extras that are not valid JSON or lack "article" are treated like id 0:
                        // the app is launched only when it has no running task.
                        if (!isRunningChat(context)) {
                            Intent articleDetail = new Intent(context, AppStartActivity.class);
                            articleDetail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            articleDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            articleDetail.putExtra("article", articleId);
                            context.startActivity(articleDetail);
                        }
                    }
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                // 无需处理
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            }
        } catch (Exception e) {
            // Prints and swallows any exception from the branches above, so a malformed push stops
            // here.
            e.printStackTrace();
        }
    }

    /**
     * Returns true when at least one of up to 100 running tasks has both its top and base activity
     * in this app's package; the loop does not stop at a match, so task order does not change the
     * result.
     */
    private boolean isRunningChat(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(100);
        boolean isRun = false;
        for (ActivityManager.RunningTaskInfo task : tasksInfo) {
            if (task.topActivity.getPackageName().equals(context.getPackageName()) &&
                    task.baseActivity.getPackageName().equals(context.getPackageName())) {
                isRun = true;
            }
        }
        return isRun;
    }

    // 转发自定义消息
    private void processCustomMessage(Context context, Bundle bundle) {
        // Forwards the whole bundle unchanged under RECEIVE_PUSH; the caller has already checked
        // the push setting.
        ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_PUSH, bundle);
    }
}
