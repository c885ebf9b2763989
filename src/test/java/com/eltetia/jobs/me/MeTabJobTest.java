/*
 * Drives the app's "me" tab and the screens it opens under Robolectric, against accounts and
 * orders that each test first sets up through requests and H5-style HTTP calls. Each test
 * registers its own phone number, seeds state (trades, shop orders, invites, favourites), opens
 * the main screen on the me tab, then clicks an entry and checks the next activity or the texts on
 * its current pager page. The page helpers read only the visible page of a ViewPager, so checks
 * after setCurrentItem see the new tab's rows. Several steps idle the main looper so that posted
 * work and click handling finish before the next step.
 */
package com.eltetia.jobs.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.me.InviteCodeRequest;
import com.eltetia.api.request.trade.DoTradeRequest;
import com.eltetia.api.request.trade.MaxBuyRequest;
import com.eltetia.groupchat.ui.ChatActivity;
import com.eltetia.kim.R;
import com.eltetia.ui.agent.AgentSpaceActivity;
import com.eltetia.ui.me.MyAttentionActivity;
import com.eltetia.ui.me.MyFragment;
import com.eltetia.ui.me.MyMessageListActivity;
import com.eltetia.ui.me.MyYingjiaquanActivity;
import com.eltetia.ui.me.YingjiaquanActivity;
import com.eltetia.ui.me.order.MyOrderActivity;
import com.eltetia.ui.me.order.ShoppingOrderDetailActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.ui.newhome.MustKnowActivity;
import com.eltetia.ui.setting.PersonalDataActivity;
import com.eltetia.ui.trade.BookOrderDetailActivity;
import com.eltetia.ui.trade.InComeListActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.utils.Settings;
import com.eltetia.widget.refresh.RefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业57-59、24、25、62、63：“我的”页，消息，优惠券，商品详情，商城订单，设置，签到
public class MeTabJobTest extends MeJobTest {

    /**
     * The one password every account in this class registers and logs in with; invite() relies on
     * it to switch back to the inviting user.
     */
    private static final String PW = "pass123";

    /** 开一手 111（保证金 200、手续费 12），可带一张定购券 */
    private static void buy(String ticketId) throws Exception {
        // Opens one lot on product 11, sku 111, trade type "1", with zero target profit and stop
        // loss; a null ticketId opens it without a voucher.
        DoTradeRequest trade = new DoTradeRequest();
        trade.setProductId("11");
        trade.setProductSkuId("111");
        trade.setTradeType("1");
        trade.setAmount("1");
        trade.setTargetProfit("0");
        trade.setStopLoss("0");
        trade.setTicketId(ticketId);
        // send(...).success is asserted so a refused trade fails here rather than later as a wrong
        // balance or list count.
        assertTrue(send(trade, false).success);
    }

    /** 商城是 H5 页，它在服务端下实物订单（支付的替身不付款，订单待付款） */
    private static void h5Order() throws Exception {
        // Each call adds one pending order, so the two calls in the dashboard test give the count
        // of 2 it asserts.
        h5("/api/vphysicalOrder/create?productSkuId=111&amount=1");
    }

    /** What the shop's H5 pages send to the server. */
    private static void h5(String path) throws Exception {
        // The token is appended with '&', so every path passed in must already hold a '?' query.
        HttpURLConnection c = (HttpURLConnection) new URL(HttpPathManager.HOST + path + "&access_token="
                + Settings.getAccesstoken()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // Opening and closing the output stream sends a POST with an empty body; the parameters
        // travel only in the query string.
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());
    }

    /** 用 user 的邀请码注册的好友：每个给他一张 200 元定购券 */
    private static void invite(String user, String... friends) throws Exception {
        login(user, PW);
        // The invite code is the "data" field of the response JSON for the user who is currently
        // logged in.
        String code = new JSONObject(send(new InviteCodeRequest(), false).response.getResponseJson()).getString("data");
        for (String f : friends) registerAndLogin(f, PW, code);
        // registerAndLogin leaves the last friend logged in, so the user logs in again and later
        // requests act for that user.
        login(user, PW);
    }

    /**
     * Clicks the entry, takes the activity it started from the view's context, and asserts its
     * class before returning it for further checks.
     */
    private static Activity open(View me, int id, Class<?> expected) throws Exception {
        me.findViewById(id).performClick();
        Activity next = startedFrom(me.getContext());
        assertEquals(expected, next.getClass());
        return next;
    }

    /** The pager's current page (pages lie side by side, the pager scrolled to one). */
    private static View page(Activity a) {
        // Pages are children laid out side by side, so the current one is the child whose left
        // edge equals the pager's scroll offset.
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        // When no child matches, the whole pager is returned and texts are collected from every
        // page.
        return pager;
    }

    /** The texts with this id on the pager's current page. */
    private static List<String> page(Activity a, int id) {
        return texts(page(a), id);
    }

    private static ListView list(Activity a) {
        // The RefreshListView wraps a ListView, and item clicks and child lookups need that inner
        // view.
        return ((RefreshListView) page(a).findViewById(R.id.refresh_lv)).getRefreshableView();
    }

    @Test
    public void dashboardShowsTheAccountAndEachEntryOpensItsScreen() throws Exception {
        registerAndLogin("13800262000", PW);
        invite("13800262000", "13800262001");
        buy(null);
        h5Order();
        h5Order();
        // The account has one trade, one invited friend and two shop orders, which the counts
        // below reflect: 1 voucher, 2 orders, 1 held lot.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        final View me = meTab(main, true);
        // These three fields fill in later than the name and phone that meTab waits for, so the
        // test waits for them separately.
        waitFor(() -> text(me, R.id.tv_gouwuche).length() > 0 && text(me, R.id.tv_dinggoushuliang).length() > 0
                && text(me, R.id.tv_keyongyue).length() > 0);
        // The phone number 13800262000 is shown masked in its middle four digits as 138****2000,
        // in both the name and the phone fields.
        assertEquals("138****2000", text(me, R.id.tv_name));
        assertEquals("138****2000", text(me, R.id.tv_phonenum));
        assertEquals("9788.00", text(me, R.id.tv_keyongyue));
        assertEquals("200.00", text(me, R.id.tv_tuikuanzhong));
        assertEquals("1", text(me, R.id.tv_youhuiquan));
        assertEquals("2", text(me, R.id.tv_gouwuche));
        assertEquals("1", text(me, R.id.tv_dinggoushuliang));

        // One shadow records every activity the main screen starts, so each click is matched to
        // the next intent it queues.
        ShadowContextWrapper started = (ShadowContextWrapper) Shadow.extract(main);
        // ids and screens are parallel arrays of 14 entries each: entry i of ids must start entry
        // i of screens, and reordering either breaks the match.
        int[] ids = {R.id.layout_account, R.id.tv_message, R.id.customer_service, R.id.layout_myAssets, R.id.layout_chicangdan,
                R.id.layout_agent, R.id.layout_youhuiquan, R.id.layout_invite, R.id.layout_rule, R.id.layout_setting,
                R.id.layout_aboutus, R.id.layout_qiandao, R.id.btn_recharge, R.id.btn_tixian};
        Class<?>[] screens = {PersonalDataActivity.class, MyMessageListActivity.class, ChatActivity.class, InComeListActivity.class,
                MyTradeListActivity.class, MyOrderActivity.class, YingjiaquanActivity.class, AgentSpaceActivity.class,
                MustKnowActivity.class, PersonalDataActivity.class, WebUrlActivity.class, WebUrlActivity.class,
                WebUrlActivity.class, WebUrlActivity.class};
        String[] titles = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // ButterKnife 不认同一帧里的第二次点击
            shadowOf(Looper.getMainLooper()).idle();
            me.findViewById(ids[i]).performClick();
            // A one-element array lets the lambda store the intent it found, because a lambda
            // cannot assign a local variable.
            final Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = started.getNextStartedActivity()) != null);
            assertEquals(screens[i].getName(), next[0].getComponent().getClassName());
            titles[i] = next[0].getStringExtra("intent_key_title");
        }
        // Only the last four entries (indices 10 to 13) open WebUrlActivity, so only their titles
        // are compared.
        assertEquals(Arrays.asList("关于我们", "积分商城", "充值", "提现"), Arrays.asList(titles).subList(10, 14));
    }

    @Test
    public void messagesAndNoticesAreListedAndWhatWasReadIsKept() throws Exception {
        registerAndLogin("13800262100", PW);
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        View me = meTab(main, true);
        final Activity list = open(me, R.id.tv_message, MyMessageListActivity.class);
        // The list fills asynchronously from the server, so the test waits for exactly two rows
        // before it reads them.
        waitFor(() -> page(list, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("行情提醒", "欢迎注册"), page(list, R.id.tv_title));

        ListView messages = list(list);
        // Child and position 1 is the first message row; the later read-colour check finds the
        // same message at child 1.
        messages.performItemClick(messages.getChildAt(1), 1, 0);
        Intent article = ((ShadowContextWrapper) Shadow.extract(list)).getNextStartedActivity();
        // The opened URL is the detail-page pattern formatted with the clicked message's id, 301.
        assertEquals(String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_MESSAGE, 301), article.getStringExtra("intent_key_url"));

        ((ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The second tab may hold more than two notices, so only the first two are compared.
        waitFor(() -> page(list, R.id.tv_title).size() >= 2);
        assertEquals(Arrays.asList("系统维护公告", "节假日交易安排"), page(list, R.id.tv_title).subList(0, 2));

        // 再打开：服务端没有新消息，列表来自 Settings，读过的一条变灰
        final Activity again = open(me, R.id.tv_message, MyMessageListActivity.class);
        waitFor(() -> page(again, R.id.tv_title).size() == 2);
        ListView kept = list(again);
        // Read rows use font_secondary and unread rows font_main; the first message, clicked
        // above, must now show the read colour.
        int read = again.getResources().getColor(R.color.font_secondary), unread = again.getResources().getColor(R.color.font_main);
        assertEquals(Arrays.asList("行情提醒", "欢迎注册"), page(again, R.id.tv_title));
        assertEquals(read, ((TextView) kept.getChildAt(1).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(unread, ((TextView) kept.getChildAt(2).findViewById(R.id.tv_title)).getCurrentTextColor());
    }

    @Test
    public void vouchersAreListedUnusedUsedAndExpired() throws Exception {
        registerAndLogin("13800262200", PW);
        // Two vouchers are issued, time moves 8 days on, three more are issued, and one of the new
        // ones pays for a trade.
        invite("13800262200", "13800262201", "13800262202");
        // The 8 days are enough for the first two vouchers to be listed as expired below, while
        // the three later ones stay valid.
        server.pass(8 * 86400);
        invite("13800262200", "13800262203", "13800262204", "13800262205");
        MaxBuyRequest maxBuy = new MaxBuyRequest();
        maxBuy.setProductid("11");
        maxBuy.setProductSkuid("111");
        maxBuy.setType("1");
        // The first ticket offered by the max-buy query is spent, which leaves 2 unused, 1 used
        // and 2 expired.
        buy(new JSONObject(send(maxBuy, false).response.getResponseJson()).getJSONObject("data").getJSONArray("tickets")
                .getJSONObject(0).getString("id"));

        View me = meTab(Robolectric.buildActivity(MainFragmentActivity.class).setup().get(), true);
        final Activity vouchers = open(me, R.id.layout_youhuiquan, YingjiaquanActivity.class);
        waitFor(() -> page(vouchers, R.id.tv_shiyong).size() == 2);
        assertEquals(Arrays.asList("定购券", "定购券"), page(vouchers, R.id.tv_type));
        assertEquals(Arrays.asList("200", "200"), page(vouchers, R.id.tv_money));
        assertEquals(Arrays.asList("未使用", "未使用"), page(vouchers, R.id.tv_shiyong));

        // Each radio button reloads the list for its state, so the test waits until the texts
        // change instead of reading at once.
        vouchers.findViewById(R.id.radio_yishiyong).performClick();
        waitFor(() -> page(vouchers, R.id.tv_shiyong).equals(Arrays.asList("已使用")));
        vouchers.findViewById(R.id.radio_yiguoqi).performClick();
        waitFor(() -> page(vouchers, R.id.tv_shiyong).equals(Arrays.asList("已过期", "已过期")));
    }

    /** 旧版“我的赢家券”页（没有入口，按它的 Intent 打开）：未使用的券 */
    @Test
    public void olderVoucherScreenListsTheUnusedOnes() throws Exception {
        registerAndLogin("13800262210", PW);
        invite("13800262210", "13800262211", "13800262212");
        // Built straight from its class with no intent extras, the activity still loads the
        // logged-in user's vouchers.
        final Activity vouchers = Robolectric.buildActivity(MyYingjiaquanActivity.class).setup().get();
        waitFor(() -> page(vouchers, R.id.tv_money).size() == 2);
        assertEquals(Arrays.asList("未使用", "未使用"), page(vouchers, R.id.tv_shiyong));
    }

    @Test
    public void shopOrdersAreListedByState() throws Exception {
        registerAndLogin("13800262300", PW);
        h5Order();
        h5Order();
        View me = meTab(Robolectric.buildActivity(MainFragmentActivity.class).setup().get(), true);
        // The entry with id layout_agent opens the shop orders screen.
        final Activity orders = open(me, R.id.layout_agent, MyOrderActivity.class);
        waitFor(() -> page(orders, R.id.tv_status).size() == 2);
        assertEquals(Arrays.asList("黄金100克", "黄金100克"), page(orders, R.id.tv_title));
        assertEquals(Arrays.asList("待付款", "待付款"), page(orders, R.id.tv_status));
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> page(orders, R.id.tv_status).isEmpty());
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(1);
        waitFor(() -> page(orders, R.id.tv_status).size() == 2);
    }

    @Test
    public void shopOrderRowOpensItsDetail() throws Exception {
        registerAndLogin("13800262350", PW);
        // An amount of 2 in one order gives one row, and its ¥4000.00 total is twice the price of
        // one unit.
        h5("/api/vphysicalOrder/create?productSkuId=111&amount=2");
        View me = meTab(Robolectric.buildActivity(MainFragmentActivity.class).setup().get(), true);
        final Activity orders = open(me, R.id.layout_agent, MyOrderActivity.class);
        waitFor(() -> page(orders, R.id.tv_status).size() == 1);
        ListView rows = list(orders);
        // The click uses the list's header count as child index and position, so it lands on the
        // first order row whatever header the list adds.
        rows.performItemClick(rows.getChildAt(rows.getHeaderViewsCount()), rows.getHeaderViewsCount(), 0);
        Activity detail = startedFrom(orders);
        assertEquals(ShoppingOrderDetailActivity.class, detail.getClass());
        assertEquals("黄金100克", text(detail.getWindow().getDecorView(), R.id.tv_product_name));
        assertEquals("待付款", text(detail.getWindow().getDecorView(), R.id.tv_order_state));
        assertEquals("¥4000.00", text(detail.getWindow().getDecorView(), R.id.tv_heji));
    }

    @Test
    public void settingsShowTheAccountAndTheVersion() throws Exception {
        registerAndLogin("13800262400", PW);
        View me = meTab(Robolectric.buildActivity(MainFragmentActivity.class).setup().get(), true);
        final Activity settings = open(me, R.id.layout_setting, PersonalDataActivity.class);
        waitFor(() -> ((TextView) settings.findViewById(R.id.tv_account)).getText().length() > 0);
        // The settings screen shows the same masked number, 138****2400, for 13800262400.
        assertEquals("138****2400", ((TextView) settings.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("版本号：3.1.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
    }

    /** 旧版“我的”页（MyFragment，主页面不再装它）放在主页面的页面区：签到领积分，同一天再签提示重复 */
    private static View oldMeTab() {
        // MyFragment is added by hand into the main screen's fragment container; the idle runs the
        // commit so that getView() returns the created view.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_manager_layout, my).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return my.getView();
    }

    @Test
    public void dailySignInGivesPointsOnce() throws Exception {
        registerAndLogin("13800262500", PW);
        final TextView sign = (TextView) oldMeTab().findViewById(R.id.iv_qiandao);
        // The button first shows its reward text once the sign-in state has loaded; clicking it
        // before then would test nothing.
        waitFor(() -> sign.getText().toString().equals("签到+5"));
        sign.performClick();
        waitFor(() -> sign.getText().toString().equals("已签到"));
        // The success popup is read from the application shadow because the fragment shows it as a
        // PopupWindow, not as a dialog.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("签到成功", text(popup, R.id.tv_title));
        assertEquals("恭喜你已经连续签到1天，获取+5个积分", text(popup, R.id.tv_message));
        // As in the dashboard loop, idling between the two clicks keeps the second click from
        // being dropped.
        shadowOf(Looper.getMainLooper()).idle();
        sign.performClick();
        waitFor(() -> "重复签到".equals(toastText()));
    }

    /** 旧版“我的”页的“我的关注”：商城商品页里加关注的商品，新加的在前 */
    @Test
    public void favouritesListTheProductsAddedInTheShop() throws Exception {
        registerAndLogin("13800262700", PW);
        // Favourites are added in this order, and the list shows the later one (sku 121) first.
        h5("/api/favourites?productSkuId=111");
        h5("/api/favourites?productSkuId=121");
        final Activity favourites = open(oldMeTab(), R.id.layout_guanzhu, MyAttentionActivity.class);
        final ListView rows = ((RefreshListView) favourites.findViewById(R.id.refresh_lv)).getRefreshableView();
        // Four rows are one header, two favourites and one recommended item; texts are read after
        // an idle so that the rows are laid out.
        waitFor(() -> rows.getCount() == 4); // 列表头、两件关注、推荐商品
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("白银1千克", "黄金100克"), texts(rows, R.id.tv_title).subList(0, 2));
    }

    @Test
    public void productDetailOpensFromTheHoldingsDetail() throws Exception {
        registerAndLogin("13800262600", PW);
        buy(null);
        View me = meTab(Robolectric.buildActivity(MainFragmentActivity.class).setup().get(), true);
        final Activity trades = open(me, R.id.layout_chicangdan, MyTradeListActivity.class);
        waitFor(() -> page(trades, R.id.tv_title).size() == 1);
        // Child and position 1 is the single open trade's row, just below the list header.
        list(trades).performItemClick(list(trades).getChildAt(1), 1, 0);
        Activity detail = startedFrom(trades);
        assertEquals(BookOrderDetailActivity.class, detail.getClass());
        final Activity product = open(detail.getWindow().getDecorView(), R.id.layout_detail, WebUrlActivity.class);
        // The product page URL is built from product id "11", the product that buy() traded.
        assertEquals(String.format(Locale.getDefault(), HttpPathManager.URL_TEMAI_DETAIL, "11"), product.getIntent().getStringExtra("intent_key_url"));
        assertEquals("商品详情", product.getIntent().getStringExtra("intent_key_title"));
    }
}
