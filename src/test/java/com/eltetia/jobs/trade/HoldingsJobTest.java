/*
 * Drives the holdings pages for a user with two open orders, on both the trade tab's second pager
 * page and my trades. userWithTwoHoldings logs in, starts quotes, buys 2 lots up and 1 lot down,
 * and builds the main screen. tradeTabHoldings and myTradesHoldings reach a holdings page and wait
 * for its two rows, and row indexes into the list past its headers. Tests then close part or all
 * of an order, set take profit, take the goods, or add to a position, and check the popups and the
 * rows that remain.
 */
package com.eltetia.jobs.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetia.api.request.setting.AddressSaveRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.setting.AddressListActivity;
import com.eltetia.ui.itemadapter.home.NewTradeViewPagerAdapter;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.utils.UISkipUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业36-40：持仓和浮动盈亏，部分/全部退定，一键退定，定购详情（止盈止损、退定、提取实物），加仓
@Config(qualifiers = "h2000dp")    // 两行持仓都在屏上
public class HoldingsJobTest extends TradeJobTest {

    /** A user holding 2 lots of 黄金100克 bought up, then 1 lot of 黄金10克 bought down; the main screen polling them. */
    private static MainFragmentActivity userWithTwoHoldings(String phone) throws Exception {
        registerAndLogin(phone, "pass123");
        startQuotes();
        // Product 11 gives the 黄金100克 row and product 15 the 黄金10克 row, as the title assertions
        // show. The later buy is listed first.
        buy("11", "111", 1, 2);
        buy("15", "151", 2, 1);
        return Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
    }

    /** The holdings page (BookOrderFragment) on screen: its list and totals. */
    private static View holdingsPage(Activity activity) {
        // Climbs from tv_bookexitall until a view contains the ListView, giving the page that
        // holds both the rows and the totals.
        View v = shown(activity, R.id.tv_bookexitall);
        while (v.findViewById(android.R.id.list) == null) v = (View) v.getParent();
        return v;
    }

    /** The trade tab's second page, the holdings. */
    private static View tradeTabHoldings(MainFragmentActivity main) throws Exception {
        main.findViewById(R.id.fragment_table_gwc).performClick();
        waitFor(() -> shown(main, R.id.tv_bookexitall) != null);
        // The climb stops at the ViewPager whose adapter is a NewTradeViewPagerAdapter, passing
        // any other pager on the way. Its item 1 is the holdings page.
        View pager = shown(main, R.id.tv_bookexitall);
        while (!(pager instanceof ViewPager && ((ViewPager) pager).getAdapter() instanceof NewTradeViewPagerAdapter)) pager = (View) pager.getParent();
        ((ViewPager) pager).setCurrentItem(1);
        View page = holdingsPage(main);
        waitFor(() -> texts(page, R.id.tv_amount).size() == 2);
        return page;
    }

    /** The holdings page of my trades (我的定购单), as the Me tab and the trade success popups open it, with both rows shown. */
    private static View myTradesHoldings() throws Exception {
        // The page is looked up again after the wait, so the returned view is the page as it is
        // once both rows exist.
        UISkipUtils.startMyTradeListActivity(app(), 0);
        Activity trades = open(started());
        waitFor(() -> texts(holdingsPage(trades), R.id.tv_amount).size() == 2);
        return holdingsPage(trades);
    }

    private static View row(View page, int index) {
        ListView list = (ListView) page.findViewById(android.R.id.list);
        // getChildAt counts laid-out children, header views first. Index 0 is therefore the first
        // order row as long as the list is not scrolled and is tall enough, which the class's
        // h2000dp qualifier gives for up to three rows.
        return list.getChildAt(list.getHeaderViewsCount() + index);
    }

    /** Waits for the popup a close from a holdings row ends in: 退定成功, or with a profit the share-for-points one. */
    private static void waitForClosedPopup() throws Exception {
        // Both endings are accepted, since which popup appears depends on whether the close made a
        // profit.
        waitFor(() -> popup() != null && (popup().findViewById(R.id.tv_earnmoney) != null || "退定成功！".equals(popupText(R.id.tv_message))));
    }

    private static String popupText(int id) {
        return ((TextView) popup().findViewById(id)).getText().toString();
    }

    @Test
    public void holdingsShowLiveProfitOnTheTradeTab() throws Exception {
        MainFragmentActivity main = userWithTwoHoldings("13923100301");
        View page = tradeTabHoldings(main);
        // Newest first: the 10-gram down order of 1 lot leads, then the 100-gram up order of 2
        // lots.
        assertEquals(Arrays.asList("黄金10克", "黄金100克"), texts(page, R.id.tv_title));
        assertEquals(Arrays.asList("1批", "2批"), texts(page, R.id.tv_amount));
        assertEquals(Arrays.asList("买跌", "买涨"), texts(page, R.id.tv_trade_type));
        assertEquals(Arrays.asList("¥50", "¥200"), texts(page, R.id.tv_price_book));
        assertEquals("2", text(main, R.id.tv_total_amount));

        // 总盈亏是两行之和，随报价变
        double sum = 0;
        for (String profit : texts(page, R.id.tv_price_zd)) sum += Double.parseDouble(profit);
        // The 0.02 tolerance leaves room for rounding in the two shown row values and in the
        // total.
        assertEquals(sum, Double.parseDouble(text(main, R.id.tv_total_profit)), 0.02);
        String total = text(main, R.id.tv_total_profit);
        // The total is saved, then polled until it changes, which needs the quotes from
        // startQuotes to keep moving.
        waitFor(() -> !text(main, R.id.tv_total_profit).equals(total));
    }

    @Test
    public void closeAPositionInPartThenWhole() throws Exception {
        userWithTwoHoldings("13923100302");
        View page = myTradesHoldings();

        // 退的批数多于持有的：服务器拒绝，两行不变
        row(page, 1).findViewById(R.id.tv_tuiding).performClick();
        ((TextView) popup().findViewById(R.id.ed_number)).setText("5");
        popup().findViewById(R.id.btn_done).performClick();
        waitFor(() -> "平仓失败".equals(toastText()));
        assertEquals(Arrays.asList("1批", "2批"), texts(page, R.id.tv_amount));

        // 黄金100克退1批（共2批）
        row(page, 1).findViewById(R.id.tv_tuiding).performClick();
        // The close popup states the lots held, 共2批, before a count of 1 is entered.
        assertEquals("共2批", popupText(R.id.hold_numer));
        ((TextView) popup().findViewById(R.id.ed_number)).setText("1");
        popup().findViewById(R.id.btn_done).performClick();
        waitForClosedPopup();
        // After 1 of the 2 lots is closed, both rows read 1批.
        waitFor(() -> texts(page, R.id.tv_amount).equals(Arrays.asList("1批", "1批")));
        // The result popup is dismissed before the next row action opens another popup.
        popup().findViewById(R.id.btn_cancel).performClick();

        // 剩下那批整单退
        row(page, 1).findViewById(R.id.tv_tuiding).performClick();
        // With one lot left, the number field already holds 1, so confirming closes the whole
        // order.
        assertEquals("1", popupText(R.id.ed_number));
        popup().findViewById(R.id.btn_done).performClick();
        waitForClosedPopup();
        waitFor(() -> texts(page, R.id.tv_title).equals(Arrays.asList("黄金10克")));

        // 成交页：两条退定记录，总盈亏是它们的和
        Activity history = open(new Intent(app(), MyTradeListActivity.class).putExtra("position", 1));
        View deals = shown(history, R.id.tv_total_incomeout);
        while (deals.findViewById(android.R.id.list) == null) deals = (View) deals.getParent();
        // deals is reassigned during the climb, so the lambda needs a final copy.
        View dealPage = deals;
        waitFor(() -> texts(dealPage, R.id.tv_zd).size() == 2);
        assertEquals(Arrays.asList("黄金100克", "黄金100克"), texts(dealPage, R.id.tv_title));
        assertEquals(Arrays.asList("1批", "1批"), texts(dealPage, R.id.tv_amount));
        // Two deal rows, each 1 lot of 黄金100克, come from the partial close and the whole close.
        assertEquals("2", text(history, R.id.tv_total_income));
        double sum = 0;
        for (String profit : texts(dealPage, R.id.tv_zd)) sum += Double.parseDouble(profit);
        assertEquals(sum, Double.parseDouble(text(history, R.id.tv_total_incomeout)), 0.02);
    }

    @Test
    public void closePopupTakesWholeLotsOnly() throws Exception {
        userWithTwoHoldings("13923100306");
        View page = myTradesHoldings();

        // 黄金100克（共2批）：删掉2，敲“1.5”，小数点敲不进去
        row(page, 1).findViewById(R.id.tv_tuiding).performClick();
        EditText number = (EditText) popup().findViewById(R.id.ed_number);
        // Focus and a cursor at the end make the key events edit the end of the field, so
        // KEYCODE_DEL removes the prefilled 2.
        number.requestFocus();
        number.setSelection(number.length());
        // Each key is sent as a down event and then an up event. The period is not accepted,
        // leaving 1 followed by 5, which gives "15".
        for (int key : new int[]{KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("15", number.getText().toString());

        // 确定不再抛异常：15批多于持有的，服务器拒绝，两行不变
        popup().findViewById(R.id.btn_done).performClick();
        // 15 lots is more than the user holds, so the confirm reaches the server and is refused.
        waitFor(() -> "平仓失败".equals(toastText()));
        assertEquals(Arrays.asList("1批", "2批"), texts(page, R.id.tv_amount));
    }

    @Test
    public void closePopupKeepsItsOrderWhenNewRowsArrive() throws Exception {
        userWithTwoHoldings("13923100308");
        View page = myTradesHoldings();

        // 黄金10克（第一行）的退定框开着，这时又定购了白银：新单排在第一行，其余行下移
        row(page, 0).findViewById(R.id.tv_tuiding).performClick();
        // The book price is read before the new order arrives, to prove afterwards that the popup
        // still shows the same order.
        String bookPrice = popupText(R.id.tv_book_price);
        // Buying product 12 adds a 白银1千克 row at the top, moving the 黄金10克 row to index 1 while its
        // popup is still open.
        buy("12", "121", 1, 1);
        waitFor(() -> texts(page, R.id.tv_amount).size() == 3);
        assertEquals(Arrays.asList("白银1千克", "黄金10克", "黄金100克"), texts(page, R.id.tv_title));
        // 框里仍是黄金10克那一单
        assertEquals(bookPrice, popupText(R.id.tv_book_price));
        assertEquals("共1批", popupText(R.id.hold_numer));
    }

    @Test
    public void closeAllPositions() throws Exception {
        MainFragmentActivity main = userWithTwoHoldings("13923100303");
        View page = tradeTabHoldings(main);
        shown(main, R.id.tv_bookexitall).performClick();
        // The confirm popup must be titled 确认全部退定？ before btn_done is pressed.
        waitFor(() -> popup() != null && "确认全部退定？".equals(popupText(R.id.tv_title)));
        popup().findViewById(R.id.btn_done).performClick();
        // The message for closing all is 退定成功, without the exclamation mark of the single-order
        // close popup.
        waitFor(() -> popup() != null && "退定成功".equals(popupText(R.id.tv_message)));
        // 没有持仓了：底栏（单数、一键平仓）让位给“暂无定购单”
        waitFor(() -> texts(page, R.id.tv_amount).isEmpty() && shown(main, R.id.layout_tuiding) == null);
        assertEquals("暂无定购单", text(main, R.id.empty_tv));
    }

    @Test
    public void orderDetailSetsTakeProfitAndCloses() throws Exception {
        userWithTwoHoldings("13923100304");
        View page = myTradesHoldings();
        ListView list = (ListView) page.findViewById(android.R.id.list);
        // The position passed includes the header count and the id is 0, the way a tap on the
        // second order row reports it.
        list.performItemClick(row(page, 1), list.getHeaderViewsCount() + 1, 0);
        Activity detail = open(started());
        // The detail is ready once it shows 2批 and the zhiying list has a selected item. That
        // first selection is 0%.
        waitFor(() -> text(detail, R.id.tv_amount).equals("2批") && selected(detail, R.id.zhiying_recyclerview) != null);
        assertEquals("黄金100克", text(detail, R.id.tv_title));
        assertEquals("余额", text(detail, R.id.tv_zhifuleixing));
        assertEquals("0%", selected(detail, R.id.zhiying_recyclerview));

        // 止盈改成20%，完成
        ((RecyclerView) shown(detail, R.id.zhiying_recyclerview)).getChildAt(2).performClick();
        // Child 2 of the zhiying list is the 20% choice, as the reopened detail confirms.
        tap(detail, R.id.btn_finish);
        waitFor(() -> popup() != null && "修改成功".equals(popupText(R.id.tv_message)));
        popup().findViewById(R.id.btn_done).performClick();
        // Confirming the 修改成功 popup finishes the detail screen.
        assertTrue(detail.isFinishing());

        // 再进详情：止盈是20%；退订整单
        list.performItemClick(row(page, 1), list.getHeaderViewsCount() + 1, 0);
        Activity again = open(started());
        waitFor(() -> "20%".equals(selected(again, R.id.zhiying_recyclerview)));
        // tv_tuiding in the detail closes the whole order once the popup's btn_done is pressed.
        tap(again, R.id.tv_tuiding);
        popup().findViewById(R.id.btn_done).performClick();
        waitFor(() -> popup() != null && "退定成功！".equals(popupText(R.id.tv_message)));
        waitFor(() -> texts(page, R.id.tv_title).equals(Arrays.asList("黄金10克")));
    }

    @Test
    public void takeTheGoodsOfAnOrder() throws Exception {
        userWithTwoHoldings("13923100307");
        View page = myTradesHoldings();
        ListView list = (ListView) page.findViewById(android.R.id.list);
        list.performItemClick(row(page, 1), list.getHeaderViewsCount() + 1, 0);
        Activity detail = open(started());
        waitFor(() -> text(detail, R.id.tv_amount).equals("2批"));
        tap(detail, R.id.tv_qushiwu);
        Activity jiesuan = open(started());
        assertEquals("黄金100克", text(jiesuan, R.id.tv_title));
        assertEquals("2批", text(jiesuan, R.id.tv_amount));
        assertEquals("¥2000.00/批", text(jiesuan, R.id.tv_guige));
        // ¥4000.00 is the ¥2000.00 per-lot price times the 2 lots.
        assertEquals("¥4000.00", text(jiesuan, R.id.tv_heji));

        // 没选地址：不提交，单子还在
        tap(jiesuan, R.id.btn_confirm);
        // Without an address the confirm only shows a toast, and the holdings still list both
        // orders.
        assertEquals("请选择收货地址", toastText());
        assertEquals(2, texts(page, R.id.tv_title).size());

        // 收货地址：已存的一个（新增地址由个人资料的作业测），从列表里点它选回来
        AddressSaveRequest save = new AddressSaveRequest();
        save.setName("金先生");
        save.setPhone("13923100307");
        save.setAddress("北京市海淀区中关村大街1号");
        // The address is saved through the API directly, so the address list has exactly one row
        // to pick.
        send(save, true);
        tap(jiesuan, R.id.layout_address);
        // AddressListActivity is built on its own from the intent the checkout started for a
        // result. The two built activities are not linked, so the list's result code and intent
        // are passed back with receiveResult.
        ShadowActivity.IntentForResult select = shadowOf(jiesuan).getNextStartedActivityForResult();
        Activity addresses = Robolectric.buildActivity(AddressListActivity.class, select.intent).setup().get();
        ListView rows = (ListView) addresses.findViewById(R.id.listview);
        waitFor(() -> rows.getChildCount() == 1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        shadowOf(jiesuan).receiveResult(select.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("金先生", text(jiesuan, R.id.tv_username));
        assertEquals("北京市海淀区中关村大街1号", text(jiesuan, R.id.tv_useradress));

        // 确认提取：单子结束，我的订单的待发货里有它
        tap(jiesuan, R.id.btn_confirm);
        // Confirming with an address finishes the checkout, and the order then leaves the holdings
        // list.
        waitFor(() -> jiesuan.isFinishing());
        assertEquals("提取成功，等待发货", toastText());
        waitFor(() -> texts(page, R.id.tv_title).equals(Arrays.asList("黄金10克")));
        // Index 2 opens my orders on the 待发货 tab, where the taken goods appear as one row priced
        // ¥2000.00 x2.
        UISkipUtils.startMyOrderActivity(app(), 2);
        Activity orders = open(started());
        waitFor(() -> texts(orders, R.id.tv_status).size() == 1);
        assertEquals("待发货", texts(orders, R.id.tv_status).get(0));
        assertEquals("黄金100克", texts(orders, R.id.tv_title).get(0));
        assertEquals("¥2000.00 x2", texts(orders, R.id.tv_price).get(0));
    }

    @Test
    public void addToAPosition() throws Exception {
        userWithTwoHoldings("13923100305");
        View page = myTradesHoldings();

        // 黄金100克那行：加仓买涨，下单页开在同一元区
        row(page, 1).findViewById(R.id.tv_buyup).performClick();
        Activity trade = open(started());
        // The buy screen opens with one lot chosen, and 已选择1批，剩余47批 is awaited before buying.
        waitFor(() -> text(trade, R.id.tv_book_amount).equals("已选择1批，剩余47批"));
        assertEquals("现价定购（买涨）", text(trade, R.id.tv_type));
        tap(trade, R.id.layout_buy);
        // The confirm popup is recognised by its root id, R.id.layout.
        waitFor(() -> popup() != null && popup().getId() == R.id.layout);
        popup().findViewById(R.id.btn_done).performClick();
        // Confirming starts another activity that holds the holdings page with the new order.
        Activity after = open(started());
        View rows = holdingsPage(after);
        waitFor(() -> texts(rows, R.id.tv_amount).size() == 3);
        // The added 1 lot of 黄金100克 is a separate newest row and is not merged into the 2-lot
        // order.
        assertEquals(Arrays.asList("黄金100克", "黄金10克", "黄金100克"), texts(rows, R.id.tv_title));
        assertEquals(Arrays.asList("1批", "1批", "2批"), texts(rows, R.id.tv_amount));
    }
}
