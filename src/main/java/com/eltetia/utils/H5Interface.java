/*
 * Bridges a WebView's page script to native app actions. Methods marked @JavascriptInterface are
 * called from the page and either open app screens, finish the hosting activity, show popups or
 * share boards, or send broadcasts through ReceiverUtils. Replies to the page are built as
 * "javascript:" strings and run on the WebView's thread through post, using loadUrl below API 18
 * and evaluateJavascript otherwise. Network checks are request objects that report back to this
 * same instance as OnResponseListener, where onSuccess branches on the request type. Runtime
 * permission prompts use request codes 100 and 321, and onRequestPermissionsResult reacts only to
 * 321.
 */
package com.eltetia.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.me.GetActivityStatusRequest;
import com.eltetia.api.request.me.ShareRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.kim.R;
import com.eltetia.live.NEVideoPlayerActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.widget.dialog.PushPermissionH5Dialog;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogClockWidget;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作H5方法接口
 */

public class H5Interface implements OnResponseListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Rebuilt by every goToLive call that gets past the login check; it holds the player extras
     * until startActivity.
     */
    Intent intent;
    Activity mContext;
    WebView mWebView;
    /**
     * Written on the bridge thread by appShareCommodity and read later inside the posted runnable,
     * so a second call before the first runnable runs replaces the URL both share boards use.
     */
    String shareUrl;                        //要分享的地址
    private String decodeType = "software";
    /**
     * Fixed at "livestream", so of the two empty-path checks in goToLive only the livestream one
     * can match unless this value is changed.
     */
    private String mediaType = "livestream";
    private boolean bPermission = false;
    /**
     * Code used for the storage, camera and phone-state request; onRequestPermissionsResult has no
     * branch for it.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    /**
     * Only the first entry is read, in setRedPacketAlarmClock; the parameter of the same name in
     * onRequestPermissionsResult hides this field there.
     */
    private String[] permissions = {Manifest.permission.READ_CALENDAR};
    /**
     * Set on IsRechargeTimeRequest and matched again in onSuccess, which is how the shared
     * listener tells the recharge answer apart.
     */
    public static final int REQUEST_TYPE_RECHARGE = 0x20;        //是否在充值时间查询的请求码

    /**
     * The activity is the context for every screen launch, dialog and finish; the WebView is the
     * target of every script call back to the page.
     */
    public H5Interface(Activity context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    @JavascriptInterface
    public void activityEndCallBack(String url) {
        // The url argument is ignored; the page simply closes its host activity.
        mContext.finish();
    }

    @JavascriptInterface
    public void leaveExchangeDetails(String isShuoppingCart) {
        // Only the exact string "2" opens the shopping cart; any other value, null included,
        // broadcasts the trade-fragment signal instead, and both paths then finish the host.
        if ("2".equals(isShuoppingCart)) {
            UISkipUtils.startShoppingCartAcitivty(mContext);
        } else
            ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW, new Bundle());

        mContext.finish();

    }

    @JavascriptInterface
    public void activityShareCallBack(String drawid) {
        // Bridge calls arrive off the UI thread, so the share board is shown from a runnable
        // posted to the WebView; the ShareRequest is sent as soon as the board is shown, not after
        // a share completes.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                ShareUtil.getInstance(mContext).showShareboard();
                ShareRequest shareRequest = new ShareRequest();
                shareRequest.setDrawid(drawid);
                shareRequest.execute();
            }
        });
    }

    /**
     * Describe: 把登录token传给H5，未登录时跳转登录
     *
     * @param url
     */
    @JavascriptInterface
    public void needAPPSetToken(String url) {
        // Without a login the page gets no token reply at all; it only sees the login screen
        // opened with the "fromwebview" tag.
        if (!Settings.getLoginFlag()) {
            UISkipUtils.startLoginActivity(mContext, "fromwebview");
        } else {
            // Below API 18 the script runs as a javascript: URL through loadUrl; from 18 up it
            // runs through evaluateJavascript, whose result is ignored.
            if (Build.VERSION.SDK_INT < 18) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The page URL is read inside the posted runnable because WebView methods
                        // belong on the UI thread; if its host differs from the host of
                        // HttpPathManager.HOST, no tokens are sent.
                        if (!isTrustedUrl(mWebView.getUrl())) return;
                        // The three values are placed between single quotes as they are, giving
                        // for tokens a, b and expiry c the call tradePwdSuccess('a','b','c').
                        mWebView.loadUrl("javascript:tradePwdSuccess('" + Settings.getAccesstoken() + "','" + Settings.getRefreshAccesstoken() + "','" + Settings.getExpires() + "')");
                    }
                });
            } else {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTrustedUrl(mWebView.getUrl())) return;
                        final String call = "javascript:tradePwdSuccess(" + "'" + Settings.getAccesstoken() + "'" + "," + "'" + Settings.getRefreshAccesstoken() + "'" + "," + "'" + Settings.getExpires() + "'" + ")";
                        mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {

                            }
                        });
                    }
                });
            }
        }

    }

    @JavascriptInterface
    public void didApplicationFinishesLoadingResources(String url) {

        // Runs whatever the url, so every page that reports finished loading is told to drop its
        // token.
        appRemoveToken();
    }

    @JavascriptInterface
    public void sendGoToAppVoucher(String url) {
        UISkipUtils.startYingjiaquanActivity(mContext);
    }

    @JavascriptInterface
    public void discoveryShareCallBack( final String title, final String description, final String shareUrl, final String imgUrl) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Overload with an image URL; the three-argument form below passes no image to the
                // share board.
                ShareUtil.getInstance(mContext).showShareboard(shareUrl, imgUrl, title, description);
            }
        });
    }

    @JavascriptInterface
    public void discoveryShareCallBack( final String title, final String description, final String shareUrl) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                ShareUtil.getInstance(mContext).showShareboard(shareUrl, title, description);
            }
        });
    }

    @JavascriptInterface
    public void sendGoToAppIncomeDetail(String url) {
        UISkipUtils.startInComeListActivity(mContext);
    }

    @JavascriptInterface
    public void discoverySkip(String paramValue, boolean need, String title) {
        // When need is false the call does nothing.
        if (need) {
            //地址中带token值
            String jumppageUrl;

            if (Settings.getLoginFlag()) {
                // Every "tihuantoken" placeholder is replaced with the access token only when the
                // URL's host matches HttpPathManager.HOST; for any other host the URL, placeholder
                // included, opens unchanged.
                jumppageUrl = isTrustedUrl(paramValue) ? paramValue.replace("tihuantoken", Settings.getAccesstoken()) : paramValue;
            } else {
                // Both the login screen and the web page are started here, so the user sees login
                // first and the page behind it opens without a token.
                UISkipUtils.startLoginActivity(mContext);
                jumppageUrl = paramValue;
            }

            UISkipUtils.startWebUrlActivity(mContext, title, jumppageUrl);
        }
    }

    /**
     * Compares only the hosts, ignoring case; scheme and port are not compared, so http and https
     * on the same host both pass. A null url, or one with no host such as a relative path or
     * about:blank, gives false.
     */
    public static boolean isTrustedUrl(String url) {
        if (url == null) return false;
        String host = Uri.parse(url).getHost();
        String trusted = Uri.parse(HttpPathManager.HOST).getHost();
        return host != null && host.equalsIgnoreCase(trusted);
    }

    @JavascriptInterface
    public void discoverySkip(String paramValue, String title) {
        //直接跳转地址
        UISkipUtils.startWebUrlActivity(mContext, title, paramValue);

    }


    @JavascriptInterface
    public void sendcustomerserviceAPP(String url) {
        UISkipUtils.startChat(mContext);
    }

    @JavascriptInterface
    public void sendGoToOrderMessage(String url) {
        UISkipUtils.startMyOrderActivity(mContext, 0);
    }

    @JavascriptInterface

    public void goRecharge(String url) {
        // The url is ignored; the recharge decision arrives later in onSuccess.
        checkRecharge();
    }


    @JavascriptInterface
    public void appShareCommodity(String id, final String title, final String pic) {
        // The id is appended as given, so id "42" gives HOST + "/#/commodityDetails/42/".
        shareUrl = HttpPathManager.HOST + "/#/commodityDetails/" + id + "/";

        mWebView.post(new Runnable() {
            @Override
            public void run() {
                ShareUtil.getInstance(mContext).showShareboard(shareUrl, pic, title, "海龟易购，让你边海淘边赚钱！");

            }
        });

    }

    @JavascriptInterface
    public void sendGoToAppTrade(String url) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // The broadcast asks the trade fragment to show; the cast below then throws when
                // the host is not MainFragmentActivity, and only in that case is the host
                // finished, so the main screen stays open.
                ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW, new Bundle());
                try {
                    MainFragmentActivity activity = (MainFragmentActivity) mContext;
                } catch (Exception e) {
                    mContext.finish();
                }

            }
        });
    }

    /**
     * 视频直播点击
     *
     * @param temp
     */
    @JavascriptInterface
    public void onVedioLiveClick(String temp) {
        // Only logged-in users reach goToLive; others go to the login screen and must tap again
        // afterwards.
        if (Settings.getLoginFlag())
            goToLive();
        else
            UISkipUtils.startLoginActivity(mContext);
    }

    /**
     * Tells the page to run its own appRemoveToken function; unlike needAPPSetToken there is no
     * host check before the call.
     */
    public void appRemoveToken() {
        if (Build.VERSION.SDK_INT < 18) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:appRemoveToken()");
                }
            });
        } else {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    final String call = "javascript:appRemoveToken()";
                    mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            });
        }
    }

    /**
     * 充值
     */
    private void checkRecharge() {

        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        // The request type rides back on the response so onSuccess can pick the recharge branch.
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    /**
     * Checks login, permissions and a non-empty stream URL, then reads the stored chat profile and
     * starts NEVideoPlayerActivity; any failed step returns without a message.
     */
    public void goToLive() {
        if (!Settings.getLoginFlag()) {
            UISkipUtils.startLoginActivity(mContext);
            return;
        }
        //检查权限
        bPermission = checkPublishPermission();
        intent = new Intent(mContext, NEVideoPlayerActivity.class);

        String videoPath = HttpPathManager.URL_PULL_VEDIO;

        // An empty pull URL makes the method return silently with no player.
        if (mediaType.equals("livestream") && videoPath.isEmpty()) {
            return;
        }
        if (mediaType.equals("videoondemand") && videoPath.isEmpty()) {
            return;
        }

        // With permissions still missing, the check runs again and asks for them again; the player
        // starts only on a later call once all three are granted.
        if (!bPermission) {
            bPermission = checkPublishPermission();
        } else {
            intent.putExtra("media_type", mediaType);
            intent.putExtra("decode_type", decodeType);
            intent.putExtra("videoPath", videoPath);
            // The stored value must be JSON shaped as
            // {"data":{"name":..,"imToken":..,"roomName":..}}; malformed text or any missing key
            // throws JSONException, which is only printed, and the player does not open.
            String rongyuntoken = Settings.getVal("rongyuntoken");

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(rongyuntoken);
                intent.putExtra("username", jsonObject.getJSONObject("data").getString("name"));
                // The value is not kept, but the lookup still requires the key: without imToken
                // the exception skips startActivity.
                jsonObject.getJSONObject("data").getString("imToken");
                String roomName = jsonObject.getJSONObject("data").getString("roomName");
                // Stored in a static field of HttpPathManager before the player starts, so it
                // outlives this object.
                HttpPathManager.URL_ROOMNAME = roomName;
                mContext.startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Before Android 6.0 permissions are granted at install time, so true is returned without
     * checking. From 6.0 the missing ones among storage, camera and phone state are gathered and
     * requested together under code 100, and false is returned.
     */
    private boolean checkPublishPermission() {
        // android6.0以上检查所需权限，没有则申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();

            if (ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add((Manifest.permission.WRITE_EXTERNAL_STORAGE));
            }

            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }

            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(mContext, permissions.toArray(new String[0]), WRITE_PERMISSION_REQ_CODE);

                return false;
            }
        }

        return true;
    }


    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Only REQUEST_TYPE_RECHARGE has a case; a response with any other type, such as the
        // 0x4000 used by brokerPage, passes through with no action.
        switch (response.getRequestType()) {
            case REQUEST_TYPE_RECHARGE:         //充值数据返回
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // A true value opens the recharge page; false shows the popup saying recharge is
                // not allowed now.
                if (rechargeWithdrawInfo.getData()) {
                    // RECHARGE_URL is used as a format string with the access token as its
                    // argument.
                    String recharge_url = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity(mContext, mContext.getResources().getString(R.string.recharge), recharge_url);
                } else {
                    // Passing null makes showDisallowDialog install its own empty click listener.
                    showDisallowDialog(mContext.getResources().getString(R.string.dialog_titlerecharge_time), null);//显示不允许进行充值
                }
                break;
        }
    }

    //显示不允许充值
    private void showDisallowDialog(String titleString, BaseEventPopup.onEventClickListener onEventClickListener) {
        // Shows a single-message popup with the cancel button hidden; a null listener is replaced
        // by an empty one so the popup always has one to call.
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget(mContext);
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(titleString);
        if (onEventClickListener == null) {
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {
                }
            });
        } else {
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        }
        popupDialogWidget.showPopupWindow();
    }

    //设置红包闹钟
    @JavascriptInterface
    public void setRedPacketAlarmClock(final String id, final String startTime, final String typeText) {
        // The clock popup is built with the page's startTime; the reminder time actually used
        // comes from the chosen PopupObject's value.
        final PopupDialogClockWidget mPopupDialogClockWidget = new PopupDialogClockWidget(mContext, startTime);
        mPopupDialogClockWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
            @Override
            public void onEventClick(final PopupObject obj) {
                // From API 23 calendar access is a runtime permission, so it is checked before any
                // event is written.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Only READ_CALENDAR is checked, while both read and write are requested under
                    // code 321; on that path no event is added and the page is not called back, so
                    // the user has to pick the time again.
                    int request = ContextCompat.checkSelfPermission(mContext, permissions[0]);
                    if (request != PackageManager.PERMISSION_GRANTED) {
                        // 没有日历权限则申请
                        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, 321);
                    } else {
                        try {
                            // The chosen value is parsed as a long for both the title text and the
                            // event time; a non-number throws, the exception is swallowed, and the
                            // page callback below still runs.
                            EventReminderUtils.addCalendarEvent(mContext, mContext.getResources().getString(R.string.app_name) + "提醒您抢" + typeText + "活动了" + TimeUtils.getTimeByLong(Long.parseLong(obj.getValue())),
                                    "", Long.parseLong(obj.getValue()), id);
                        } catch (Exception e) {

                        }

                        // The page hears of the reminder whether or not adding the calendar event
                        // succeeded.
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                final String call = "javascript:setRedPacketAlarmClock(" + "'" + id + "'" + "," + "'" + obj.getWhat() + "'" + ")";
                                mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                            }
                        });
                    }

                } else {
                    // Below API 23 the write is simply tried; a failure only shows the toast
                    // asking the user to allow calendar access in settings.
                    try {
                        EventReminderUtils.addCalendarEvent(mContext, mContext.getResources().getString(R.string.app_name) + "提醒您抢" + typeText + "活动了" + TimeUtils.getTimeByLong(Long.parseLong(obj.getValue())),
                                "", Long.parseLong(obj.getValue()), id);
                    } catch (Exception e) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "请在-应用设置-权限-中，允许使用日历权限", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The page receives the id and the popup object's what value, the same
                            // call as on the newer-API path.
                            final String call = "javascript:setRedPacketAlarmClock(" + "'" + id + "'" + "," + "'" + obj.getWhat() + "'" + ")";
                            mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {

                                }
                            });
                        }
                    });
                }


            }
        });
        mPopupDialogClockWidget.showPopupWindow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the calendar request code is handled, and grantResults[0] matches READ_CALENDAR,
        // the first permission asked for.
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "权限获取成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again, so the toast points to the system settings instead of asking once
                    // more.
                    boolean b = mContext.shouldShowRequestPermissionRationale(permissions[0]);
                    if (!b) {
                        // 用户选择了拒绝并且勾选了以后不再提示，提示用户自行打开
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "请在-应用设置-权限-中，允许使用日历权限", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                }

            }
        }
    }

    //h5_app 取消设置提醒
    @JavascriptInterface
    public void cancelRedPacketAlarmClock(final String id, final String startTime, final String tqTime) {
        // The page is told first, with the id and login name; the calendar entry is deleted only
        // in the evaluateJavascript callback, posted once more to the UI thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                final String call = "javascript:cancelRedPacketAlarmClock(" + "'" + id + "'" + "," + "'" + Settings.getLoginName() + "'" + ")";
                mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The title is rebuilt from startTime minus tqTime minutes:
                                // startTime 1000000000000 and tqTime "1.5" give 1000000000000 -
                                // 90000 = 999999910000. Non-numeric text in either value throws
                                // here.
                                EventReminderUtils.deleteCalendarEvent(mContext, "红包闹钟" + TimeUtils.getTimeByLong(Long.parseLong(startTime) - (long) (Double.parseDouble(tqTime) * 60.0 * 1000.0)),
                                        id);
                                ToastHelper.toastMessage(mContext, "红包闹钟取消成功");
                            }
                        });

                    }
                });
            }
        });

    }

    @JavascriptInterface
    public void isMeetActive(String isBoolean, String id) {
        // Anything except the exact string "true" shows the popup with the id quoted in the
        // message; its second button broadcasts the trade-fragment signal.
        if (!"true".equals(isBoolean)) {
            PopupDialogWidget popupDialogWidget = new PopupDialogWidget(mContext);
            popupDialogWidget.setTitle("红包闹钟设置成功");
            popupDialogWidget.showTitle();
            popupDialogWidget.setDoubleEventText("去交易");
            popupDialogWidget.setOnDoubleEventClickListener(new BaseDoubleEventPopup.OnDoubleEventClickListener() {

                @Override
                public void onDoubleEventClick(PopupObject obj) {
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_TRADE_FRAGMENT_SHOW, new Bundle());
                }
            });
            popupDialogWidget.setMessage("亲，您不满足参加领取红包的条件： “" + id + "”");
            popupDialogWidget.showPopupWindow();
        } else {
            ToastHelper.toastMessage(mContext, "红包闹钟设置成功一大波红包正在路上");
        }
    }

    @JavascriptInterface
    public void DontPush(String url) {

        // The dialog shows only while app notifications are off; the url is ignored.
        if (!NotificationsUtils.isNotificationEnabled(mContext)) {
            PushPermissionH5Dialog pushTicketDialog = new PushPermissionH5Dialog(mContext);
            pushTicketDialog.show();
        }

    }

    //关闭当前页面
    @JavascriptInterface
    public void doOrders(String url) {
        // Closes the host; any exception from finish is swallowed.
        try {
            mContext.finish();
        } catch (Exception e) {

        }
    }

    //跳转交割单列表
    @JavascriptInterface
    public void doTrade(String url) {
        UISkipUtils.startMyTradeListActivity(mContext, 0);
    }

    //查询推送是否开启
    @JavascriptInterface
    public void checkPushEnable(String isClose) {
        // With notifications off the dialog is shown and the page gets no reply; with them on, the
        // page's enableSetWarning is run.
        if (!NotificationsUtils.isNotificationEnabled(mContext)) {
            PushPermissionH5Dialog pushTicketDialog = new PushPermissionH5Dialog(mContext);
            pushTicketDialog.show();
        } else {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    final String call = "javascript:enableSetWarning()";
                    mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            });
        }
    }

    //查询活动状态
    @JavascriptInterface
    public void brokerPage(String isClose) {
        GetActivityStatusRequest mGetActivityStatusRequest = new GetActivityStatusRequest();
        // The response comes back to onSuccess tagged 0x4000.
        mGetActivityStatusRequest.setRequestType(0x4000);
        mGetActivityStatusRequest.setOnResponseListener(this);
        mGetActivityStatusRequest.execute();
    }

    //充值页面
    @JavascriptInterface
    public void rechargePage(String isClose) {
        checkRecharge();
    }

    //交易页面
    @JavascriptInterface
    public void tradePage(String isClose) {
        UISkipUtils.startFirstProuductTradeActivity(mContext);
    }

    //关于我们
    @JavascriptInterface
    public void homeAbout(String isClose) {
        // URL_CMS_DETAIL_CODE is filled with the fixed code "aboutus-hg".
        String aboutUs_url = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "aboutus-hg");
        UISkipUtils.startWebUrlActivity(mContext, "关于我们", aboutUs_url);
    }

    //新手学堂
    @JavascriptInterface
    public void homeSchool(String isClose) {
        UISkipUtils.startNewGuideListActivity(mContext);
    }

    //积分商城
    @JavascriptInterface
    public void homePoints(String isClose) {
        // The mall URL template is filled with the access token, the same pattern CJRL uses below.
        String jifenURL = String.format(Locale.getDefault(), HttpPathManager.URL_SHOPPING_URL, Settings.getAccesstoken());
        UISkipUtils.startWebUrlActivity(mContext, "积分商城", jifenURL);
    }

    //App客服
    @JavascriptInterface
    public void homeKf(String url) {
        UISkipUtils.startChat(mContext);

    }

    //APP客服
    @JavascriptInterface
    public void customerServicePage(String url) {
        UISkipUtils.startChat(mContext);

    }

    //财经日历
    @JavascriptInterface
    public void CJRL(String isClose) {
        String jifenURL = String.format(Locale.getDefault(), HttpPathManager.URL_CJRL, Settings.getAccesstoken());
        UISkipUtils.startWebUrlActivity(mContext, "财经日历", jifenURL);
    }

    //token过期跳转登录
    @JavascriptInterface
    public void zfIsExpired(String isClose) {
        UISkipUtils.startLoginActivity(mContext);
    }

    /**
     * Sends the same tradePwdSuccess call as needAPPSetToken, but without its login check or host
     * check.
     */
    public void setAppTokenToH5() {
        if (Build.VERSION.SDK_INT < 18) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:tradePwdSuccess('" + Settings.getAccesstoken() + "','" + Settings.getRefreshAccesstoken() + "','" + Settings.getExpires() + "')");
                }
            });
        } else {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    final String call = "javascript:tradePwdSuccess(" + "'" + Settings.getAccesstoken() + "'" + "," + "'" + Settings.getRefreshAccesstoken() + "'" + "," + "'" + Settings.getExpires() + "'" + ")";
                    mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Asks the page to run zfHomeInit, using loadUrl or evaluateJavascript depending on API level.
     */
    public void appReinitH5() {
        if (Build.VERSION.SDK_INT < 18) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:zfHomeInit()");
                }
            });
        } else {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    final String call = "javascript:zfHomeInit()";
                    mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            });
        }
    }

    @JavascriptInterface
    public void SetPriceWarningSuccess(String temp) {
        // The page's success report is passed on as the RECEIVE_YUJING_SUCCESS broadcast with an
        // empty bundle.
        ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_YUJING_SUCCESS, new Bundle());
    }

    /**
     * The code is placed between single quotes as given, so "EURUSD" gives
     * javascript:setcCurRateCode('EURUSD').
     */
    public void setWarnningCode(final String code) {
        if (Build.VERSION.SDK_INT < 18) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:setcCurRateCode('" + code + "')");
                }
            });
        } else {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    final String call = "javascript:setcCurRateCode(" + "'" + code + "'" + ")";
                    mWebView.evaluateJavascript(call, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
            });
        }
    }
}
