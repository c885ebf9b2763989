/*
 * Tests trade-tab features that need no login: the price-alert page, the price-reminder and gift
 * pushes, the shopping-guide list, and the return to the trade tab after the retail switch.
 * tradeTab opens the main screen on the trade tab and waits for the alert icon. Pushes go in
 * through the inherited deliver, and opened screens are read back with started(). Clicks that go
 * through ButterKnife are followed by idling the main looper before the next click or read.
 */
package com.eltetia.jobs.trade;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业44、45：交易页的价格预警和购物指南；暂停批量定购弹窗的"去购买"之后回到定购页签
public class TradeTabJobTest extends TradeJobTest {

    private static MainFragmentActivity tradeTab() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_gwc).performClick();
        // The alert icon being shown is the sign that the trade tab, not another tab, is on
        // screen.
        waitFor(() -> shown(main, R.id.iv_yujing) != null);
        return main;
    }

    @Test
    public void priceAlertIsSetOnItsPageAndArrivesAsAPush() throws Exception {
        MainFragmentActivity main = tradeTab();
        shown(main, R.id.iv_yujing).performClick();
        Intent intent = started();
        assertEquals("价格预警", intent.getStringExtra(WebUrlActivity.INTENT_KEY_TITLE));
        WebUrlActivity page = open(intent);
        WebView web = (WebView) page.findViewById(R.id.webview_recharge);
        assertEquals(HttpPathManager.H5_PRICE_WARING, shadowOf(web).getLastLoadedUrl());
        // 页面加载完：告诉它交易页选中的品种
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:setcCurRateCode('XAU')", shadowOf(web).getLastEvaluatedJavascript());

        // 到价推送：主页弹出到价提醒
        deliver(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).setPackage(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"price-reminder\":1,\"country\":\"黄金\",\"targetPrice\":\"2360.5\",\"reminderTime\":\"1797000000000\"}"));
        Dialog arrived = ShadowDialog.getLatestDialog();
        // The dialog joins the push's country and targetPrice fields with two spaces.
        assertEquals("黄金  2360.5", ((TextView) arrived.findViewById(R.id.tv_country_price)).getText().toString());
        arrived.findViewById(R.id.btn_cancel).performClick();
        // ButterKnife 的点击要等它 post 的那一下跑完才放行下一次点击
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel button starts an activity whose position extra is 1.
        assertEquals(1, started().getIntExtra("position", -1));
    }

    @Test
    public void aGiftPushSlidesItsIconOverTheChart() throws Exception {
        MainFragmentActivity main = tradeTab();
        // The gift view must be absent first, so finding it later proves that the push created it.
        assertNull(shown(main, R.id.gift_animation_view));
        Settings.setPushFlag(true);
        deliver(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app().getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"mobile\":\"138****0001\",\"content\":\"送出礼物\",\"picUrl\":\"https://app.h5.market.example/gift/1.png\"}"));
        View icon = shown(shown(main, R.id.gift_animation_view), R.id.icon);
        // A width above zero means the icon was actually laid out, not just added.
        assertTrue(icon != null && icon.getWidth() > 0);
    }

    @Test
    public void shoppingGuideListsTheStrategies() throws Exception {
        MainFragmentActivity main = tradeTab();
        ((MPagerSlidingTabStrip) shown(main, R.id.tabStrip)).getTabsContainer().getChildAt(2).performClick();
        // The articles load asynchronously, so the test waits for exactly two rows before
        // comparing texts.
        waitFor(() -> texts(main, R.id.tv_content).size() == 2);
        assertEquals(Arrays.asList("了解黄金交易的基本规则", "买涨买跌怎么选"), texts(main, R.id.tv_content));
        assertEquals(Arrays.asList("攻略"), texts(main, R.id.tv_strategy));
        assertEquals(Arrays.asList("张 老师", "王 分析"), texts(main, R.id.tv_author));
        View row = shown(main, R.id.tv_content);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Intent article = started();
        // The expected URL is the CMS detail format filled with 261.
        assertEquals(String.format(HttpPathManager.URL_CMS_DETAIL_MESSAGE, 261), article.getStringExtra(WebUrlActivity.INTENT_KEY_URL));
    }

    @Test
    public void afterGoToBuyTheTradeTabOpensAgainOnItsFirstTap() throws Exception {
        MainFragmentActivity main = tradeTab();
        // 暂停批量定购弹窗的"去购买"：买入页关掉，主页转到零售页签
        ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_LINGSHOU_SHOW, new Bundle());
        // Idling delivers the broadcast's work before the tab state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.webview_recharge).isShown());
        assertNull(shown(main, R.id.iv_yujing));
        // A single click must bring the trade tab back, shown by the alert icon reappearing.
        main.findViewById(R.id.fragment_table_gwc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, R.id.iv_yujing) != null);
    }
}
