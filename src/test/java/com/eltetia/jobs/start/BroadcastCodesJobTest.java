/*
 * Tests that in-app codes sent by one screen change what the main screen shows, using Robolectric
 * activities set up through StubTest. Each test makes a screen send a code in one of three ways:
 * calling the page's JavaScript bridge, tearing down the recharge web screen, or picking a special
 * in the orders list. It then polls with waitFor until the main screen reflects the code. The
 * helpers at the end find views through shownWith and trim their text before it is compared.
 */
package com.eltetia.jobs.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.utils.H5Interface;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** §6.3: in-app broadcast codes that one screen sends reach the main screen, which handles them. */
public class BroadcastCodesJobTest extends StubTest {

    @Test
    public void retailPageGoToTradeShowsTheTradeTab() throws Exception {
        WebView page = openRetailPage();
        // The WebView's context is cast to MainFragmentActivity, so the retail page must be hosted
        // by the main screen. The bridge registered under "android" is then called directly, as
        // page script would call it, with an empty argument.
        final MainFragmentActivity main = (MainFragmentActivity) page.getContext();
        ((H5Interface) shadowOf(page).getJavascriptInterface("android")).sendGoToAppTrade("");
        // 9：主页切到定购页签，行情推送的价格到了
        waitFor(() -> main.findViewById(R.id.stock_price_text) != null && main.findViewById(R.id.stock_price_text).isShown()
                && ((TextView) main.findViewById(R.id.stock_price_text)).getText().length() > 0);
        // The retail WebView must be off screen once the price text appears, which shows that the
        // tab switch replaced it.
        assertTrue(!page.isShown());
    }

    @Test
    public void leavingTheRechargePageShowsTheRechargeNotice() throws Exception {
        registerAndLogin("13900000027", "abc123");
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_me).performClick();
        // Idling the main looper runs the work posted by the tab switch, so the recharge button
        // exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_recharge).performClick();
        // A one-element array holds the intent because the lambda cannot assign a local.
        // getNextStartedActivity takes the intent off the queue, so it has to be kept on the same
        // poll that first sees it.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The expected URL is RECHARGE_URL formatted with the current access token, so this check
        // only works after the login above.
        assertEquals(String.format(HttpPathManager.RECHARGE_URL, Settings.getAccesstoken()), opened[0].getStringExtra(WebUrlActivity.INTENT_KEY_URL));
        // The WebUrlActivity is built from that exact intent. Pausing, stopping and destroying it
        // is what makes the main screen show the recharge notice.
        ActivityController<WebUrlActivity> recharge = Robolectric.buildActivity(WebUrlActivity.class, opened[0]).setup();
        // 充值完返回：27，主页弹充值提示，显示余额和常见问题
        recharge.pause().stop().destroy();
        waitFor(() -> shownWith(R.id.tv_yue) != null && text(R.id.tv_yue).length() > 0);
        assertEquals("10000.00", text(R.id.tv_yue));
        // 点"充值遇到问题"展开常见问题
        shownWith(R.id.layout_wenti).findViewById(R.id.layout_wenti).performClick();
        waitFor(() -> shownWith(R.id.webview_wenti) != null && text(R.id.webview_wenti).length() > 0);
        assertEquals("银行卡充值即时到账，单笔最低100元；未到账请联系客服。", text(R.id.webview_wenti));
    }

    @Test
    public void specialPickedAfterAnOrderOpensInTheRetailTab() throws Exception {
        registerAndLogin("13900000019", "abc123");
        final MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // 定购成功后打开的订单列表（带特卖）
        UISkipUtils.startMyTradeListActivity(main, 0, true);
        Activity orders = startedFrom(main);
        // specials() looks the list up again on every poll, so a list view rebuilt while loading
        // is still found.
        waitFor(() -> shownWith(R.id.recycler_temai) != null && specials().getChildCount() == 2);
        assertEquals("黄金10克", ((TextView) specials().getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("白银100克", ((TextView) specials().getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        specials().getChildAt(1).performClick();
        // Clicking the second special must finish the orders screen before the main screen reacts.
        assertTrue(orders.isFinishing());
        // 19：主页切到零售页签，打开这件特卖
        waitFor(() -> main.findViewById(R.id.webview_recharge) != null
                && String.format(HttpPathManager.URL_TEMAI_DETAIL, "16").equals(shadowOf((WebView) main.findViewById(R.id.webview_recharge)).getLastLoadedUrl()));
        // The retail WebView must both have loaded the detail URL formatted with "16" and be on
        // screen.
        assertTrue(main.findViewById(R.id.webview_recharge).isShown());
    }

    private static RecyclerView specials() {
        return (RecyclerView) shownWith(R.id.recycler_temai).findViewById(R.id.recycler_temai);
    }

    /**
     * The text is trimmed, so surrounding whitespace in the view does not affect the equality
     * checks.
     */
    private static String text(int id) {
        return ((TextView) shownWith(id).findViewById(id)).getText().toString().trim();
    }
}
