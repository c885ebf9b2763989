/*
 * Drives the app's order screens end to end under Robolectric: each test logs a user in, starts
 * quotes, opens an order screen, sets lots, spec, stops or vouchers, presses buy and checks the
 * holdings list or the popup that follows. Each screen the app starts is taken with started() and
 * built with open(), so a test walks from screen to screen itself. Values that arrive after
 * requests answer are polled with waitFor on the shown text, not asserted at once. The expected
 * money figures come from one lot of 黄金100克 costing 200 deposit plus 12 fee (212), and from
 * 黄金10克's 50元/批 spec.
 */
package com.eltetia.jobs.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetia.api.AsyncHttpRequest;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.chatgroup.AddGroupRequest;
import com.eltetia.api.request.chatgroup.GetChatGroupRedPackageRequest;
import com.eltetia.api.request.chatgroup.SendChatGroupRedPackageRequest;
import com.eltetia.api.request.me.InviteCodeRequest;
import com.eltetia.api.request.trade.TradeHolderListRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.ui.trade.NewProuductTradeActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.seekbar.SignSeekBar;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业31-33：买涨买跌（三个下单页）、首日福利单、用券下单、防沉迷、余额不足去充值
public class BuyJobTest extends TradeJobTest {

    /** The main screen on the trade tab of a new user, the welfare popup closed. */
    private static ActivityController<MainFragmentActivity> tradeTab(String phone) throws Exception {
        registerAndLogin(phone, "pass123");
        // Quotes are started before any screen is built, because the order screens show prices and
        // per-point values taken from them.
        startQuotes();
        return tradeTab();
    }

    /** The main screen on the trade tab of the logged-in user, the welfare popup closed. */
    private static ActivityController<MainFragmentActivity> tradeTab() throws Exception {
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        // Clicking this bottom-bar entry switches the main screen to the trade tab.
        controller.get().findViewById(R.id.fragment_table_gwc).performClick();
        // A user who has not traded yet gets the first-day welfare popup when the main screen
        // opens (see firstDayWelfareOrder), so it is closed before the tab is used.
        closeWelfarePopup();
        return controller;
    }

    /** The user's invited friend registers: the user gets a 200元定购券, and is logged in again. */
    private static void invitedFriendRegisters(String phone, String friend) throws Exception {
        registerAndLogin(phone, "pass123");
        // The user's invite code is read from the data field of the response JSON.
        String code = new JSONObject(send(new InviteCodeRequest(), false).response.getResponseJson()).getString("data");
        // Registering the friend with that code is what gives the inviter the 200元 voucher.
        registerAndLogin(friend, "pass123", code);
        // Registering the friend also logged the friend in, so the inviter logs in again and the
        // later screens act for the inviter.
        login(phone, "pass123");
    }

    /** The trade tab's 现价定购（买涨） order screen. */
    private static <T extends Activity> T buyUpScreen() throws Exception {
        // Uses the already logged-in user, so callers must register or log in first, as
        // invitedFriendRegisters does.
        tap(tradeTab().get(), R.id.rl_buy_up);
        // T is inferred from the caller's variable, so a caller can take NewProuductTradeActivity
        // directly; if the opened screen is another class, the cast at the call site throws
        // ClassCastException.
        return open(started());
    }

    /** Presses the success popup's button and opens the holdings list it leads to. */
    private static Activity holdingsAfterSuccess() throws Exception {
        // The success popup is told apart from other popups by its root view id.
        waitFor(() -> popup() != null && popup().getId() == R.id.layout);
        popup().findViewById(R.id.btn_done).performClick();
        Intent intent = started();
        assertEquals(MyTradeListActivity.class.getName(), intent.getComponent().getClassName());
        // The success button must open the holdings list on position 0, not only open some list.
        assertEquals(0, intent.getIntExtra("position", -1));
        Activity holdings = open(intent);
        // The list fills only after its request answers, so the first drawn row is awaited before
        // the caller reads it.
        waitFor(() -> !texts(holdings, R.id.tv_amount).isEmpty());
        return holdings;
    }

    /** The fee line of the order bar (the product cards above have their own tv_shouxufei). */
    private static String fee(Activity trade) {
        return ((TextView) shown(shown(trade, R.id.layout_bottom), R.id.tv_shouxufei)).getText().toString();
    }

    @Test
    public void buyUpTwoLotsFromTheTradeTab() throws Exception {
        ActivityController<MainFragmentActivity> controller = tradeTab("13923100101");
        MainFragmentActivity main = controller.get();
        // Waiting for the balance means the tab's account data is loaded before buy up is tapped.
        waitFor(() -> text(main, R.id.tv_keyongyue).equals("¥10000.00"));
        tap(main, R.id.rl_buy_up);
        Activity trade = open(started());
        // 按保证金排的商品条，默认第二个（黄金100克：保证金200、手续费12）
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("212.00元") && text(trade, R.id.tv_keyongyue).equals("可用余额：¥10000.00"));
        assertEquals("现价定购（买涨）", text(trade, R.id.tv_type));
        // One more lot: the total doubles to 2 × (200 + 12) = 424.00 and the fee to 2 × 12 =
        // 24.00.
        tap(trade, R.id.shoushu_add);
        assertEquals("2", text(trade, R.id.tv_shoushu));
        assertEquals("424.00元", text(trade, R.id.tv_paytotal));
        assertEquals("(含¥24.00手续费)", fee(trade));
        // 商品条的每点盈亏和两批的货值：规格售价按元区汇率（6.5）折成人民币
        assertTrue(texts(trade, R.id.tv_shouxufei).contains("波动盈亏约 ¥1.30/点"));
        // 26000 is two lots of a 2000 sell price at the 6.5 rate: 2 × 2000 × 6.5.
        assertEquals(26000, Double.parseDouble(text(trade, R.id.tv_bodongyingkui2)), 0.001);

        tap(trade, R.id.layout_buy);
        Activity holdings = holdingsAfterSuccess();
        assertEquals(Arrays.asList("黄金100克"), texts(holdings, R.id.tv_title));
        assertEquals(Arrays.asList("2批"), texts(holdings, R.id.tv_amount));
        assertEquals(Arrays.asList("买涨"), texts(holdings, R.id.tv_trade_type));
        // substring(1) drops the currency sign before the price is parsed.
        double price = Double.parseDouble(texts(holdings, R.id.tv_price).get(0).substring(1));
        // The delta of 20 allows for the quote moving between the order and this read.
        assertEquals(QuoteSocketServices.quoteMap.get("XAU").getLatestPrice(), price, 20);

        // 回到交易页：可用余额少了 2×(200+12)
        controller.pause().resume();
        waitFor(() -> text(main, R.id.tv_keyongyue).equals("¥9576.00"));
    }

    @Test
    public void theBuyUpScreenOpensWithItsDefaultStopsMarked() throws Exception {
        tap(tradeTab("13923100107").get(), R.id.rl_buy_up);
        Activity trade = open(started());
        // Four rows in the stop-loss bar show that the rule's choices are loaded; the marks are
        // checked only after that.
        waitFor(() -> shown(trade, R.id.zhisun_recyclerview) != null
                && ((RecyclerView) shown(trade, R.id.zhisun_recyclerview)).getChildCount() == 4);
        // 止盈、止损条一打开就标出规则给的默认比例（替身给0%）：白字在选中底色上
        assertEquals("0%", selected(trade, R.id.zhiying_recyclerview));
        assertEquals("0%", selected(trade, R.id.zhisun_recyclerview));
    }

    @Test
    public void buyInTheProductTradeScreenWithSpecAndStops() throws Exception {
        tradeTab("13923100102");
        Activity trade = openProductTrade(2);
        // ¥53.00 is one lot of the default 50元/批 spec with its fee, and the notice shows that no
        // voucher applies.
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("¥53.00") && text(trade, R.id.tv_ticket_notice).equals("暂无优惠券"));
        assertEquals("结算价定购（买跌）", text(trade, R.id.tv_type));
        assertEquals("50元/批", text(trade, R.id.tv_guige));

        // 换规格：200元/批
        RecyclerView specs = (RecyclerView) shown(trade, R.id.guige_recyclerview);
        // The second spec card is the 200元/批 spec, so one lot becomes 200 + 12 = 212.
        specs.getChildAt(1).performClick();
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("¥212.00"));
        tap(trade, R.id.shoushu_add);
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("¥424.00"));
        assertEquals("¥24.00", text(trade, R.id.tv_shouxufei));
        // 止盈两步、止损一步（每步5%）
        tap(trade, R.id.zhiying_add);
        tap(trade, R.id.zhiying_add);
        tap(trade, R.id.zhisun_add);
        // Each tap moves the seek bar 5 steps: two taps give 10, one gives 5.
        assertEquals(10, ((SignSeekBar) shown(trade, R.id.signseekbar_zhiying)).getProgress());
        assertEquals(5, ((SignSeekBar) shown(trade, R.id.signseekbar_zhisun)).getProgress());

        tap(trade, R.id.btn_buy);
        Activity holdings = holdingsAfterSuccess();
        assertEquals(Arrays.asList("黄金100克"), texts(holdings, R.id.tv_title));
        assertEquals(Arrays.asList("2批"), texts(holdings, R.id.tv_amount));
        assertEquals(Arrays.asList("买跌"), texts(holdings, R.id.tv_trade_type));
        // 定购详情：止盈是下单时选的10%
        ListView rows = (ListView) shown(holdings, android.R.id.list);
        // The position is offset by the header count so that the first holding row is clicked, not
        // a header.
        rows.performItemClick(rows.getChildAt(rows.getHeaderViewsCount()), rows.getHeaderViewsCount(), 0);
        Activity detail = open(started());
        waitFor(() -> "10%".equals(selected(detail, R.id.zhiying_recyclerview)));
    }

    @Test
    public void aRecommendedQuantityAboveTheLotsLeftOrdersTheLotsLeft() throws Exception {
        tradeTab("13923100110");
        // 黄金10克（50元/批，最多50批）已定购40批，还剩10批
        buy("15", "151", 2, 40);
        Activity trade = openProductTrade(2);
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("¥53.00") && text(trade, R.id.tv_ticket_notice).equals("暂无优惠券"));
        // 推荐批数1、2、5、10、20：点20批，批数框改成剩下的10批，下的也是10批
        ((RecyclerView) shown(trade, R.id.shoushu_recyclerview)).getChildAt(4).performClick();
        assertEquals("10", text(trade, R.id.tv_shoushu));
        tap(trade, R.id.btn_buy);
        Activity holdings = holdingsAfterSuccess();
        // 两笔持仓：列表先有一行时，另一行可能还没画
        waitFor(() -> texts(holdings, R.id.tv_amount).contains("10批"));
    }

    @Test
    public void buyDownFromTheLiveRoom() throws Exception {
        tradeTab("13923100103");
        // 群聊和直播的“建仓”按钮
        UISkipUtils.startLiveTradeActivity(app(), "XAU", "1");
        Activity trade = open(started());
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("¥212.00"));
        // The right-hand radio is what makes this order 买跌, as the holdings check below shows.
        tap(trade, R.id.radio_right_dinggou);
        tap(trade, R.id.shoushu_add);
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("¥424.00"));

        tap(trade, R.id.btn_buy);
        Activity holdings = holdingsAfterSuccess();
        assertEquals(Arrays.asList("黄金100克"), texts(holdings, R.id.tv_title));
        assertEquals(Arrays.asList("2批"), texts(holdings, R.id.tv_amount));
        assertEquals(Arrays.asList("买跌"), texts(holdings, R.id.tv_trade_type));
    }

    @Test
    public void firstDayWelfareOrder() throws Exception {
        registerAndLogin("13923100105", "pass123");
        startQuotes();
        // The welfare popup is not closed here, unlike in tradeTab, because it is what this test
        // uses.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // 没交易过的用户：首日福利弹窗，去使用
        waitFor(() -> popup() != null && popup().findViewById(R.id.iv_advertisement) != null);
        popup().findViewById(R.id.btn_done).performClick();
        Activity first = open(started());
        waitFor(() -> text(first, R.id.tv_title).equals("黄金10克") && text(first, R.id.tv_keyongyue).equals("可用余额：¥10000.00"));
        // The welfare order needs no payment, so the buy button reads 免费下单.
        assertEquals("免费下单", text(first, R.id.btn_buy));

        tap(first, R.id.btn_buy);
        Activity holdings = holdingsAfterSuccess();
        assertEquals(Arrays.asList("黄金10克"), texts(holdings, R.id.tv_title));
        assertEquals(Arrays.asList("1批"), texts(holdings, R.id.tv_amount));
        // 定购券单的标记
        assertTrue(shown(holdings, R.id.iv_type) != null);
    }

    @Test
    public void theFirstTradeScreenShowsTheValueOfItsOwnProduct() throws Exception {
        registerAndLogin("13923100110", "pass123");
        startQuotes();
        // The main screen is built only so that the welfare popup appears; its controller is not
        // kept.
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        waitFor(() -> popup() != null && popup().findViewById(R.id.iv_advertisement) != null);
        popup().findViewById(R.id.btn_done).performClick();
        Activity first = open(started());
        waitFor(() -> text(first, R.id.tv_title).equals("黄金10克") && !text(first, R.id.tv_bodongyingkui2).isEmpty());
        // 五批黄金10克（规格售价500）按元区汇率6.5折成人民币，不是第二个商品（黄金100克）的
        assertEquals(16250, Double.parseDouble(text(first, R.id.tv_bodongyingkui2)), 0.001);
    }

    @Test
    public void aVoucherFromAnInvitedFriendPaysTheOrder() throws Exception {
        invitedFriendRegisters("13923100108", "13923100118");
        Activity trade = buyUpScreen();
        // 下单页按批数自动选券，一批200元的单用这张券
        waitFor(() -> text(trade, R.id.btn_buy).equals("提交"));
        assertEquals("0.00元", text(trade, R.id.tv_paytotal));
        assertEquals("(含¥0.00手续费)", fee(trade));

        tap(trade, R.id.layout_buy);
        Activity holdings = holdingsAfterSuccess();
        assertEquals(Arrays.asList("黄金100克"), texts(holdings, R.id.tv_title));
        assertEquals(Arrays.asList("1批"), texts(holdings, R.id.tv_amount));
        assertTrue(shown(holdings, R.id.iv_type) != null);
    }

    @Test
    public void theUserPicksTheDiscountVoucherInsteadOfTheAutomaticOne() throws Exception {
        // 一张200元定购券（邀请的好友注册了），一张8折折扣券（群100001的券红包：第一个入群的是群主，自己发自己抢）
        invitedFriendRegisters("13923100109", "13923100119");
        AddGroupRequest join = new AddGroupRequest();
        join.setChatGroupId("100001");
        // The user joins the group before sending, so the user is its first member.
        send(join, true);
        // The packet is one discount voucher of 8 (8折), sent with the trade password by PUT.
        Answer packet = put(new SendChatGroupRedPackageRequest(), new JSONObject().put("chatGroupId", "100001").put("pwd", "pass123")
                .put("type", 1).put("number", 1).put("ticketType", 1).put("discount", "8"));
        // The grab request's body is the data object from the send answer, so it names the packet
        // just sent.
        put(new GetChatGroupRedPackageRequest(), new JSONObject(packet.response.getResponseJson()).getJSONObject("data"));
        NewProuductTradeActivity trade = buyUpScreen();
        // 一批：自动用定购券
        waitFor(() -> text(trade, R.id.tv_ticket_notice).equals("已选择定购券(200元)"));
        assertEquals("0.00元", text(trade, R.id.tv_paytotal));

        tap(trade, R.id.tv_ticket_notice);
        Intent pick = started();
        Activity tickets = open(pick);
        List<String> kinds = texts(tickets, R.id.tv_title);
        // Exactly two vouchers must be listed, with the discount voucher first.
        assertEquals(2, kinds.size());
        assertTrue(kinds.get(0), kinds.get(0).matches("8折 折扣券  1张\n有效期至\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(kinds.get(1), kinds.get(1).matches("定购券 200元  1张\n有效期至\\d{4}-\\d{2}-\\d{2}"));
        ListView rows = (ListView) shown(tickets, R.id.lv_discount_coupon);
        // Row 0 is the 8折 voucher, so checking it replaces the automatic 定购券.
        rows.getChildAt(0).findViewById(R.id.cb_select).performClick();
        tap(tickets, R.id.btn_confirm);
        assertTrue(tickets.isFinishing());
        // Robolectric does not hand the picker's result back by itself, so the result code and
        // intent are passed to the order screen with receiveResult.
        shadowOf(trade).receiveResult(pick, shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());
        // 8折券只折手续费：200 + 12×0.8
        assertEquals("已选择8折优惠券1张", text(trade, R.id.tv_ticket_notice));
        // The deposit is unchanged and only the fee is discounted: 200 + 12 × 0.8 = 209.60.
        assertEquals("209.60元", text(trade, R.id.tv_paytotal));
        assertEquals("(含¥9.60手续费)", fee(trade));

        tap(trade, R.id.layout_buy);
        holdingsAfterSuccess();
        // 替身记下的这单用的券：那张折扣券
        JSONObject order = new JSONObject(send(new TradeHolderListRequest(), false).response.getResponseJson())
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The user has only this one holding, and it must carry exactly one voucher, the discount
        // one.
        assertEquals(1, order.getJSONArray("tickets").length());
        assertEquals("8", order.getJSONArray("tickets").getJSONObject(0).getString("discount"));
    }

    /** Sends a request with a JSON body by PUT, as the red packet screens do. */
    private static Answer put(AsyncHttpRequest request, JSONObject body) throws Exception {
        final Answer answer = new Answer();
        // The Answer is the listener, so its response field stays null until the request answers.
        request.setOnResponseListener(answer);
        request.setBody(body.toString());
        request.executePut(false, true);
        waitFor(() -> answer.response != null);
        // The response JSON is the assertion message, so a failing request shows what the server
        // sent back.
        assertTrue(answer.response.getResponseJson(), answer.success);
        return answer;
    }

    @Test
    public void theAntiAddictionCheckStopsTheTwentyFirstOrderOfTheDay() throws Exception {
        registerAndLogin("13923100106", "pass123");
        startQuotes();
        // Twenty one-lot orders are placed first, so the next order is the twenty-first of the
        // day.
        for (int i = 0; i < 20; i++) buy("15", "151", 1, 1);
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_gwc).performClick();
        waitFor(() -> shown(main, R.id.rl_buy_up) != null);
        tap(main, R.id.rl_buy_up);
        Activity trade = open(started());
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("212.00元"));

        // 今天第21单：防沉迷提示，不下单
        tap(trade, R.id.layout_buy);
        // The anti-addiction popup is recognised by its title text.
        waitFor(() -> popup() != null && "防沉迷提示".equals(((TextView) popup().findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("小主，您今日已定购足够多的商品咯，请休息一下，可不能沉迷喔~~",
                ((TextView) popup().findViewById(R.id.tv_message)).getText().toString());
        // 知道了（记下提示），再按下单就下了
        popup().findViewById(R.id.btn_done).performClick();
        long tapped = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - tapped > 1000);    // 下单键1秒内的第二下不算
        tap(trade, R.id.layout_buy);
        // The success popup's root id shows that the order was placed this time.
        waitFor(() -> popup() != null && popup().getId() == R.id.layout);
    }

    @Test
    public void buyingMoreThanTheBalanceOpensRecharge() throws Exception {
        MainFragmentActivity main = tradeTab("13923100104").get();
        tap(main, R.id.rl_buy_up);
        NewProuductTradeActivity trade = open(started());
        // 黄金100克：50批 × (200+12) = 10600，多于余额10000
        waitFor(() -> text(trade, R.id.tv_book_amount).equals("已选择1批，剩余49批"));
        ((EditText) shown(trade, R.id.tv_shoushu)).setText("50");
        waitFor(() -> text(trade, R.id.tv_paytotal).equals("10600.00元"));
        // The total is over the balance, so the button turns into a recharge link.
        assertEquals("余额不足，去充值", text(trade, R.id.btn_buy));

        tap(trade, R.id.layout_buy);
        // Pressing it closes the order screen and starts the recharge page.
        waitFor(trade::isFinishing);
        Intent recharge = started();
        // The recharge URL is RECHARGE_URL formatted with the current access token.
        assertEquals(String.format(HttpPathManager.RECHARGE_URL, Settings.getAccesstoken()), recharge.getStringExtra("intent_key_url"));
        assertTrue(HttpPathManager.b_recharging);
    }
}
