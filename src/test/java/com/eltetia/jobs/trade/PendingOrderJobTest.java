/*
 * Drives the pending-order flow through Robolectric: one test places a pending order on the trade
 * screen and reads it back from the pending list, and the other sends two orders straight through
 * GuadanRequest and cancels one. Both read the gold quote from QuoteSocketServices.quoteMap, so
 * startQuotes must run before falling() or any price is worked out. Each target price sits 9 away
 * from the latest price, on the side chosen from the move that falling() sees, so the order stays
 * unfilled while the test runs. Popups are read through the inherited popup(), and started() picks
 * up the screens that the app opens.
 */
package com.eltetia.jobs.trade;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetia.api.request.guadan.GuadanRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.trade.guadan.GuadanActivity;
import com.eltetia.utils.UISkipUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
// 作业34、35：挂单，看委托和撤单
public class PendingOrderJobTest extends TradeJobTest {

    @Test
    public void placeAPendingOrder() throws Exception {
        registerAndLogin("13923100201", "pass123");
        startQuotes();
        Robolectric.buildActivity(MainFragmentActivity.class).setup().get().findViewById(R.id.fragment_table_gwc).performClick();
        // A user with no orders yet gets the welfare popup on the main screen, and it has to be
        // closed before the trade screen is driven.
        closeWelfarePopup();
        Activity trade = openProductTrade(1);
        // Waiting for the coupon notice to settle means the trade screen has finished loading
        // before anything is tapped.
        waitFor(() -> text(trade, R.id.tv_ticket_notice).equals("暂无优惠券"));

        // 挂单的方向和挂单价选了挂单才出来
        tap(trade, R.id.radio_gd);
        // The breakout-buy label only appears once pending mode is on, so waiting for it shows
        // that the direction radios exist.
        waitFor(() -> text(trade, R.id.tv_chaodi).equals("突破买入"));
        // 价格正在跌就挂高位（突破买入），在涨就挂低位（抄底买入），离现价9元：测试期间成交不了
        boolean falling = falling();
        tap(trade, falling ? R.id.radio_lowguadan : R.id.radio_upguadan);
        double latest = QuoteSocketServices.quoteMap.get("XAU").getLatestPrice();
        // Worked example: falling with latest 2350.12 gives 2359.1200. Locale.US keeps the decimal
        // point whatever the JVM default locale is.
        String price = String.format(Locale.US, "%.4f", falling ? latest + 9 : latest - 9);
        ((EditText) shown(trade, R.id.guadan_price)).setText(price);
        tap(trade, R.id.shoushu_add);
        // The asserted total follows from raising the amount once with shoushu_add; the pending
        // list later shows 2 lots at ¥50 per lot.
        assertEquals("106.00", text(trade, R.id.tv_paytotal_guadan));
        tap(trade, R.id.btn_buy);
        waitFor(() -> popup() != null && "已提交".equals(popupText(R.id.tv_message)));

        // 查看详情：委托中的挂单
        popup().findViewById(R.id.btn_cancel).performClick();
        Intent intent = started();
        assertEquals(GuadanActivity.class.getName(), intent.getComponent().getClassName());
        Activity pending = open(intent);
        // Double.parseDouble drops the padding zeros, so "2359.1200" must show as 2359.12.
        // contains is used because the list fills asynchronously.
        waitFor(() -> texts(pending, R.id.tv_price).contains("目标价：" + Double.parseDouble(price)));
        assertEquals(Arrays.asList("批数：2"), texts(pending, R.id.tv_amount));
        assertEquals(Arrays.asList("规格：￥50/批"), texts(pending, R.id.tv_guige));
        assertEquals(Arrays.asList("撤单"), texts(pending, R.id.btn_done));
    }

    @Test
    @Config(qualifiers = "h2000dp")    // 两张单都在屏上
    public void seeAndCancelPendingOrders() throws Exception {
        registerAndLogin("13923100202", "pass123");
        startQuotes();
        // 两张挂单（交易页发的请求），同上离现价9元
        boolean falling = falling();
        double latest = QuoteSocketServices.quoteMap.get("XAU").getLatestPrice();
        String price = String.format(Locale.US, "%.4f", falling ? latest + 9 : latest - 9);
        // pendingType follows the radio choice of the first test (0 when falling, 1 otherwise).
        // Product 15 gets 1 lot and product 11 gets 2 lots.
        pend(15, price, falling ? 0 : 1, 1);
        pend(11, price, falling ? 0 : 1, 2);
        // 挂单列表：挂单成功弹窗的“查看详情”、我的定购单向第三页滑
        UISkipUtils.startGuadanActivity(app());
        Activity pending = open(started());
        waitFor(() -> texts(pending, R.id.tv_amount).size() == 2);
        // The expected order shows the second request (2 lots, ¥50) above the first (1 lot, ¥200).
        assertEquals(Arrays.asList("批数：2", "批数：1"), texts(pending, R.id.tv_amount));
        assertEquals(Arrays.asList("规格：￥200/批", "规格：￥50/批"), texts(pending, R.id.tv_guige));

        // 撤第一张：确认后列表只剩另一张
        ListView rows = (ListView) shown(pending, android.R.id.list);
        // Offsetting by the header count skips list headers, so the click lands on a data row.
        rows.getChildAt(rows.getHeaderViewsCount()).findViewById(R.id.btn_done).performClick();
        waitFor(() -> popup() != null && "确定要撤销此挂单?".equals(popupText(R.id.tv_message)));
        popup().findViewById(R.id.btn_done).performClick();
        // Both the toast and the shrunken list are awaited, because the list reloads after the
        // cancel succeeds.
        waitFor(() -> "撤单成功".equals(toastText()) && texts(pending, R.id.tv_amount).size() == 1);
        assertEquals(Arrays.asList("规格：￥50/批"), texts(pending, R.id.tv_guige));

        // 挂单历史里是撤掉的那张
        tap(pending, R.id.radio_right);
        waitFor(() -> texts(pending, R.id.none).contains("已撤销"));
        assertEquals(Arrays.asList("规格：￥200/批"), texts(pending, R.id.tv_guige));
    }

    /**
     * This casts without a null check, so callers first make sure popup() is non-null inside their
     * waitFor.
     */
    private static String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    /** Whether the gold quote's next websocket frame is lower than the one now. */
    private static boolean falling() throws Exception {
        double now = QuoteSocketServices.quoteMap.get("XAU").getLatestPrice();
        // Blocks until the next frame changes the price, so the comparison below sees a real move
        // rather than equality.
        waitFor(() -> QuoteSocketServices.quoteMap.get("XAU").getLatestPrice() != now);
        return QuoteSocketServices.quoteMap.get("XAU").getLatestPrice() < now;
    }

    /** Places a pending buy order as the trade screen sends it (GuadanRequest with its JSON body). */
    private static void pend(int productId, String price, int pendingType, int amount) throws Exception {
        JSONObject body = new JSONObject();
        body.put("productId", productId);
        body.put("pendingExchangeRate", price);
        body.put("amount", amount);
        body.put("pendingType", pendingType);
        body.put("targetProfit", "0.0");
        body.put("stopLoss", "0.0");
        GuadanRequest request = new GuadanRequest();
        request.setBody(body.toString());
        Answer answer = new Answer();
        request.setOnResponseListener(answer);
        request.executePost(false, true);
        waitFor(() -> answer.response != null);
        // The response JSON is the assertion message, so a non-200 status shows the server's
        // reply.
        assertEquals(answer.response.getResponseJson(), 200, answer.response.getStatus());
    }
}
