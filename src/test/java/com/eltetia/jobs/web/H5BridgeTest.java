/*
 * Exercises H5Interface, the object that pages reach as "android", on the retail tab's WebView and
 * on WebUrlActivity pages. Each test calls bridge methods directly and checks the effect: a
 * started screen (opened pops the next intent from the page's activity and checks its class),
 * JavaScript sent back to the page (js idles the main looper, then reads the last evaluation),
 * broadcast codes gathered by listen, popups, dialogs, and calendar rows. openPage and webScreen
 * reassign the page and android fields, and every helper works on whichever page was set last.
 */
package com.eltetia.jobs.web;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.groupchat.ui.ChatActivity;
import com.eltetia.kim.R;
import com.eltetia.ui.loginandregeist.LoginRegisterActivity;
import com.eltetia.ui.me.YingjiaquanActivity;
import com.eltetia.ui.me.order.MyOrderActivity;
import com.eltetia.ui.newhome.NewGuideListActivity;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.ui.trade.FirstProuductTradeActivity;
import com.eltetia.ui.trade.InComeListActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.utils.H5Interface;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §6.1: the web pages call the "android" object that the retail tab registers on its WebView. */
public class H5BridgeTest extends StubTest {

    private WebView page;
    private H5Interface android;

    private void openPage() throws Exception {
        page = openRetailPage();
        // The bridge is fetched by the same name that pages use, so the test calls exactly what
        // page scripts would.
        android = (H5Interface) shadowOf(page).getJavascriptInterface("android");
    }

    private Intent opened(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so calls to opened must follow the
        // order in which screens were started. If nothing was started, the intent is null and the
        // class check throws.
        Intent intent = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String webUrl() {
        return opened(WebUrlActivity.class).getStringExtra(WebUrlActivity.INTENT_KEY_URL);
    }

    private String js() {
        // Evaluation is posted to the main thread, so the looper is idled before the last script
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void pageLinksOpenTheirScreens() throws Exception {
        registerAndLogin("13800260101", "pass123");
        openPage();
        // The token is read after login, for the URLs below that must embed it.
        String token = Settings.getAccesstoken();
        android.sendGoToAppVoucher("");
        opened(YingjiaquanActivity.class);
        android.sendGoToAppIncomeDetail("");
        opened(InComeListActivity.class);
        android.sendcustomerserviceAPP("");
        assertEquals("imserver-jm", opened(ChatActivity.class).getStringExtra("userId"));
        android.homeKf("");
        opened(ChatActivity.class);
        android.customerServicePage("");
        opened(ChatActivity.class);
        android.sendGoToOrderMessage("");
        assertEquals(0, opened(MyOrderActivity.class).getIntExtra("position", -1));
        android.doTrade("");
        opened(MyTradeListActivity.class);
        android.tradePage("");
        opened(FirstProuductTradeActivity.class);
        android.homeSchool("");
        opened(NewGuideListActivity.class);
        android.zfIsExpired("");
        opened(LoginRegisterActivity.class);
        android.homeAbout("");
        assertEquals(String.format(HttpPathManager.URL_CMS_DETAIL_CODE, "aboutus-hg"), webUrl());
        android.homePoints("");
        assertEquals(String.format(HttpPathManager.URL_SHOPPING_URL, token), webUrl());
        android.CJRL("");
        assertEquals(HttpPathManager.URL_CJRL, webUrl());
        // The two-argument form opens the URL as given.
        android.discoverySkip("https://shop.example/a", "活动");
        assertEquals("https://shop.example/a", webUrl());
        // On a host other than HOST_H5, the tihuantoken placeholder survives unchanged.
        android.discoverySkip("https://shop.example/b?t=tihuantoken", true, "活动");
        assertEquals("https://shop.example/b?t=tihuantoken", webUrl());
        android.discoverySkip(HttpPathManager.HOST_H5 + "/#/b?t=tihuantoken", true, "活动");
        // On HOST_H5 the placeholder is replaced with the access token.
        assertEquals(HttpPathManager.HOST_H5 + "/#/b?t=" + token, webUrl());
        android.discoverySkip("https://shop.example/c", false, "活动");
        // With the flag false, no screen starts at all.
        assertNull(shadowOf((Activity) page.getContext()).getNextStartedActivity());
    }

    @Test
    public void pageGetsTheTokenOnlyAfterLogin() throws Exception {
        openPage();
        // Without a login, asking for the token opens the login screen marked as coming from the
        // web view.
        android.needAPPSetToken("");
        assertEquals("fromwebview", opened(LoginRegisterActivity.class).getStringExtra(LoginRegisterActivity.INTENT_KEY_WEBVIEW));
        android.onVedioLiveClick("");
        opened(LoginRegisterActivity.class);
        // Logged out, this starts the web screen first and then the login screen, which is the
        // order the next two reads expect.
        android.discoverySkip("https://shop.example/b?t=tihuantoken", true, "活动");
        assertEquals("https://shop.example/b?t=tihuantoken", webUrl());
        opened(LoginRegisterActivity.class);
        // Nothing has been evaluated on the page yet, so no token leaked before login.
        assertNull(js());

        registerAndLogin("13800260102", "pass123");
        // 登录页登录成功后发 12，零售页把 token 交给网页
        ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_WEBVIEW, new Bundle());
        assertTrue(js().startsWith("javascript:tradePwdSuccess('" + Settings.getAccesstoken() + "'"));
        // Once resources finish loading, the page is told to drop its token, even while logged in.
        android.didApplicationFinishesLoadingResources("");
        assertEquals("javascript:appRemoveToken()", js());
        android.needAPPSetToken("");
        assertTrue(js().startsWith("javascript:tradePwdSuccess('" + Settings.getAccesstoken() + "'"));
    }

    @Test
    public void aPageOfAnotherHostGetsNoToken() throws Exception {
        registerAndLogin("13800260105", "pass123");
        // A page on another host in WebUrlActivity gets the same bridge, but token requests
        // produce no script.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebUrlActivity.class)
                .putExtra(WebUrlActivity.INTENT_KEY_TITLE, "活动").putExtra(WebUrlActivity.INTENT_KEY_URL, "https://shop.example/a");
        page = (WebView) Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get().findViewById(R.id.webview_recharge);
        android = (H5Interface) shadowOf(page).getJavascriptInterface("android");
        android.needAPPSetToken("");
        assertNull(js());
        // 登录页登录成功后发 12：这页也拿不到 token
        ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_WEBVIEW, new Bundle());
        shadowOf(Looper.getMainLooper()).idle();
        // After the login broadcast, the page still holds its original URL, so nothing with a
        // token was loaded.
        assertEquals("https://shop.example/a", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void rechargeOpensThePaymentPageAndItsCloseTellsTheMainScreen() throws Exception {
        registerAndLogin("13800260103", "pass123");
        openPage();
        android.goRecharge("");
        // The recharge screen starts later, so peek (which does not consume) is polled until an
        // intent is there, and opened then takes it.
        waitFor(() -> shadowOf((Activity) page.getContext()).peekNextStartedActivity() != null);
        Intent recharge = opened(WebUrlActivity.class);
        assertEquals(String.format(HttpPathManager.RECHARGE_URL, Settings.getAccesstoken()), recharge.getStringExtra(WebUrlActivity.INTENT_KEY_URL));
        assertEquals("充值", recharge.getStringExtra(WebUrlActivity.INTENT_KEY_TITLE));
        // 关掉充值页（27）：首页弹出充值提示
        Robolectric.buildActivity(WebUrlActivity.class, recharge).setup().destroy();
        waitFor(() -> shownWith(R.id.layout_recharge) != null);
    }

    /** A page opened in the app's web screen (WebUrlActivity registers the same "android" object). */
    private H5Interface webScreen() {
        // Each call builds a new WebUrlActivity on an HOST_H5 page and points page at it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebUrlActivity.class)
                .putExtra(WebUrlActivity.INTENT_KEY_TITLE, "活动").putExtra(WebUrlActivity.INTENT_KEY_URL, "https://app.h5.market.example/#/act");
        page = (WebView) Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get().findViewById(R.id.webview_recharge);
        return (H5Interface) shadowOf(page).getJavascriptInterface("android");
    }

    private boolean closed() {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets posted finish() calls run before isFinishing is read.
        return ((Activity) page.getContext()).isFinishing();
    }

    private List<Integer> listen() {
        final List<Integer> codes = new ArrayList<>();
        ReceiverUtils.addReceiver(new ReceiverUtils.MessageReceiver() {
            @Override
            public void onMessage(int what, Bundle bundle) {
                // Quote refresh codes are left out, so the list holds only the codes the bridge
                // calls send.
                if (what != ReceiverUtils.REFRESH_QUOTE_UPDATE) codes.add(what);
            }
        });
        return codes;
    }

    private View popup() {
        // Unlike the trade tests' popup(), this has no null or showing check, so a popup must
        // already be open.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void pageClosesItsScreenOrGoesToTrade() throws Exception {
        List<Integer> codes = listen();
        webScreen().activityEndCallBack("");
        assertTrue(closed());
        webScreen().doOrders("");
        assertTrue(closed());
        webScreen().leaveExchangeDetails("2");
        assertTrue(closed());
        // leaveExchangeDetails("2") both closes the screen and opens the shopping-cart URL.
        assertEquals(HttpPathManager.URL_SHOPPINGCART, webUrl());
        webScreen().leaveExchangeDetails("1");
        assertTrue(closed());
        webScreen().sendGoToAppTrade("");
        assertTrue(closed());
        android = webScreen();
        android.SetPriceWarningSuccess("");
        shadowOf(Looper.getMainLooper()).idle();
        // Across the five closing calls and SetPriceWarningSuccess, exactly three codes arrive, in
        // the order 9, 9, 22.
        assertEquals(Arrays.asList(9, 9, 22), codes);
        // SetPriceWarningSuccess leaves its screen open.
        assertFalse(closed());
    }

    @Test
    public void pageSharesThroughTheShareBoard() throws Exception {
        registerAndLogin("13800260104", "pass123");
        android = webScreen();
        android.appShareCommodity("88", "黄金手链", "https://img.example/p.png");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        shadowOf(board).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功啦", toastText());
        // Item 0 shares a commodity-detail URL built from HOST and the product id 88.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg.contains(HttpPathManager.HOST + "/#/commodityDetails/88/"));
        android.discoveryShareCallBack("金价", "今日金价", "https://app.h5.market.example/#/gold");
        shadowOf(Looper.getMainLooper()).idle();
        // Item 2 is later logged as a QQ share, and item 1 below as a WEIXIN_CIRCLE share.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        android.discoveryShareCallBack("金价", "今日金价", "https://app.h5.market.example/#/gold2", "https://img.example/g.png");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        android.activityShareCallBack("5");
        shadowOf(Looper.getMainLooper()).idle();
        // activityShareCallBack opens the share board again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareAction");
        // The trailing space in "/#/gold " tells the first link apart from "/#/gold2".
        assertTrue(shares.get(1).msg.startsWith("share to QQ") && shares.get(1).msg.contains("/#/gold "));
        assertTrue(shares.get(2).msg.startsWith("share to WEIXIN_CIRCLE") && shares.get(2).msg.contains("/#/gold2 "));
    }

    @Test
    public void redPacketAlarmGoesIntoTheCalendar() throws Exception {
        List<Integer> codes = listen();
        android = webScreen();
        Activity screen = (Activity) page.getContext();
        // The start time is one hour ahead, in milliseconds, as a string.
        String start = String.valueOf(System.currentTimeMillis() + 3600000);
        android.setRedPacketAlarmClock("88", start, "现金");
        popup().findViewById(R.id.btn_done).performClick();
        // Without calendar permission, confirming the alarm requests READ_CALENDAR and inserts
        // nothing.
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        ShadowContentResolver calendar = shadowOf(screen.getContentResolver());
        assertTrue(calendar.getInsertStatements().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The cursor reports one existing calendar whose id, read through getLong, is 3.
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            // 手机上已有的日历，id 3
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public long getLong(int column) {
                return 3;
            }

            @Override
            public void close() {
            }
        });
        android.setRedPacketAlarmClock("88", start, "现金");
        popup().findViewById(R.id.btn_done).performClick();
        ShadowContentResolver.InsertStatement event = calendar.getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getUri());
        assertEquals(3L, (long) event.getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertTrue(event.getContentValues().getAsString(CalendarContract.Events.TITLE).contains("提醒您抢现金活动了"));
        // The event starts 60000 ms before the given start: now + 3600000 becomes now + 3540000.
        assertEquals(Long.parseLong(start) - 60000, (long) event.getContentValues().getAsLong(CalendarContract.Events.DTSTART));
        assertEquals("javascript:setRedPacketAlarmClock('88','60')", js());

        android.cancelRedPacketAlarmClock("88", start, "1");
        assertTrue(js().startsWith("javascript:cancelRedPacketAlarmClock('88',"));
        // The removal runs only once the page answers the script, simulated here with a null
        // value, and then a row is deleted from Events.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getDeleteStatements().get(0).getUri());
        assertEquals("红包闹钟取消成功", toastText());

        android.isMeetActive("true", "");
        assertEquals("红包闹钟设置成功一大波红包正在路上", toastText());
        android.isMeetActive("false", "需充值满100元");
        // A false flag shows a popup that carries the page's message.
        assertTrue(((TextView) popup().findViewById(R.id.tv_message)).getText().toString().contains("需充值满100元"));
        popup().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Over this whole test, the only code that listen records is 9.
        assertEquals(Arrays.asList(9), codes);
    }

    @Test
    public void pushSwitchIsAskedForWhenOff() throws Exception {
        android = webScreen();
        android.checkPushEnable("");
        // Notifications start out enabled, and this reply tells the page it may set warnings.
        assertEquals("javascript:enableSetWarning()", js());
        android.DontPush("");
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // Only after notifications are turned off does DontPush open a dialog.
        android.DontPush("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        android.checkPushEnable("");
        // With notifications off, checkPushEnable also shows a dialog again.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
