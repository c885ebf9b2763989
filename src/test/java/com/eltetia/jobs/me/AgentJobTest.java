/*
 * Checks the agent screens reached from the me tab against figures the test server derives from
 * customers' trades. customers() sets everything up once: the agent registers and fetches an
 * invite code, then two customers register with it, each opens two orders and closes one. Each
 * test then enters the agent space through space() and moves on to a sub-screen with open(),
 * checking counts, per-customer commissions and their sums, the QR card and the shared invite
 * text. With fees of 12 and 5 yuan an order and a tenth going to the agent, each order earns 1.20
 * or 0.50, four orders 3.40.
 */
package com.eltetia.jobs.me;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.me.InviteCodeRequest;
import com.eltetia.api.request.trade.DoTradeRequest;
import com.eltetia.api.request.trade.TradePingCangSingleRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.agent.AgentCardActivity;
import com.eltetia.ui.agent.AgentHistoryListActivity;
import com.eltetia.ui.agent.AgentHoldListActivity;
import com.eltetia.ui.agent.AgentInComeListActivity;
import com.eltetia.ui.agent.AgentSpaceActivity;
import com.eltetia.ui.agent.AgentWelcomeActivity;
import com.eltetia.ui.agent.MyTongjiActivity;
import com.eltetia.ui.loginandregeist.LoginRegisterActivity;
import com.eltetia.utils.Settings;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业64-72：经纪人。客户是用经纪人邀请码注册的用户，经纪人的数字由客户的交易算出
public class AgentJobTest extends MeJobTest {

    private static final String AGENT = "13800251000", C1 = "13800251001", C2 = "13800251002", PW = "pass123";
    /**
     * Null until customers() has run to the end; once set, later tests reuse the same accounts and
     * trades.
     */
    private static String code;

    /** 两个客户各建两笔仓、平掉一笔：每笔手续费的一成（分）是经纪人的收入，1号 12 元一笔，2号 5 元一笔 */
    private static void customers() throws Exception {
        if (code != null) return;
        registerAndLogin(AGENT, PW);
        // The invite code arrives as the data string of the response; registering with it makes an
        // account the agent's customer.
        String invite = new JSONObject(send(new InviteCodeRequest(), false).response.getResponseJson()).getString("data");
        for (String[] c : new String[][]{{C1, "11", "111"}, {C2, "12", "121"}}) {
            registerAndLogin(c[0], PW, invite);
            // The first order stays open and the second is closed at once, so each customer has
            // one holding and one closed order, which is where the two rows of the hold and
            // history lists come from.
            buy(c[1], c[2]);
            TradePingCangSingleRequest close = new TradePingCangSingleRequest();
            close.setNeedChaifen(false);
            close.setOrderid(buy(c[1], c[2]));
            send(close, false);
        }
        // Assigned last, so a non-null code means every trade above went through.
        code = invite;
    }

    /**
     * Opens one unit of the given product and SKU with trade type 1 and zero target profit and
     * stop loss, returning the server's orderId so the caller can close it.
     */
    private static String buy(String productId, String skuId) throws Exception {
        DoTradeRequest trade = new DoTradeRequest();
        trade.setProductId(productId);
        trade.setProductSkuId(skuId);
        trade.setTradeType("1");
        trade.setAmount("1");
        trade.setTargetProfit("0");
        trade.setStopLoss("0");
        String json = send(trade, false).response.getResponseJson();
        return new JSONObject(json).getJSONObject("data").getString("orderId");
    }

    /** The agent's space, opened from the me tab's 邀请好友 entry. */
    private static Activity space() throws Exception {
        customers();
        // The agent already exists after customers(), so a plain login makes it the current user.
        login(AGENT, PW);
        View me = meTab(true);
        me.findViewById(R.id.layout_invite).performClick();
        // For a logged-in agent the invite entry starts the agent space; the wait on the customer
        // count makes sure its figures have loaded.
        final Activity space = startedFrom(me.getContext());
        assertEquals(AgentSpaceActivity.class, space.getClass());
        waitFor(() -> text(space, R.id.tv_kehu).length() > 0);
        return space;
    }

    private static Activity open(Activity from, int id, Class<?> expected) throws Exception {
        // Clicks the view, then takes the screen started from this one and asserts its exact
        // class.
        from.findViewById(id).performClick();
        Activity next = startedFrom(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    private static String text(Activity a, int id) {
        // Looks the view up through the window's decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    @Test
    public void welcomeShowsRewardsAndSendsLoggedOutUserToLogin() throws Exception {
        // Logged out, the same invite entry leads to the welcome screen instead of the agent
        // space.
        View me = meTab(false);
        me.findViewById(R.id.layout_invite).performClick();
        final Activity welcome = startedFrom(me.getContext());
        assertEquals(AgentWelcomeActivity.class, welcome.getClass());
        waitFor(() -> text(welcome, R.id.tv_left_type).length() > 0 && text(welcome, R.id.webview_recharge).length() > 0);
        assertEquals("定购券", text(welcome, R.id.tv_left_type));
        assertEquals("×1", text(welcome, R.id.tv_left_amount));
        assertEquals("200元", text(welcome, R.id.tv_left_digit));
        assertEquals("×50", text(welcome, R.id.tv_right_amount));
        // The rules text is read from a TextView with this id and checked for the
        // one-tenth-of-fees rule.
        assertTrue(text(welcome, R.id.webview_recharge).contains("手续费的10%"));
        open(welcome, R.id.login_btn, LoginRegisterActivity.class);
    }

    @Test
    public void spaceShowsTheFiguresOfTheCustomers() throws Exception {
        Activity space = space();
        // 3.40 is the sum of the four commissions: 1.20 + 1.20 + 0.50 + 0.50.
        assertEquals("3.40", text(space, R.id.tv_dongjie_question));
        assertEquals("2", text(space, R.id.tv_kehu));
        assertEquals("2", text(space, R.id.bw_newcustmor));
        assertEquals("2", text(space, R.id.bw_youhuiquan));
        // The agent number shown is the logged-in user's id.
        assertEquals(Settings.getUserInfoData().getId(), text(space, R.id.tv_agentnumber));
    }

    @Test
    public void cardShowsQrOfTheShareLinkAndRenames() throws Exception {
        final Activity card = open(space(), R.id.layout_jifen, AgentCardActivity.class);
        waitFor(() -> text(card, R.id.tv_yaoqingma).length() > 0);
        assertEquals("邀请码：" + code, text(card, R.id.tv_yaoqingma));
        // The QR bitmap's ARGB pixels feed ZXing's QRCodeReader, which decodes the link encoded in
        // the image.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The link is the agent share base followed by the invite code, a slash and the agent's
        // user id.
        assertEquals(HttpPathManager.SHARE_URL_AGENT + code + "/" + Settings.getUserInfoData().getId(), link);

        card.findViewById(R.id.tv_edit).performClick();
        // The rename box is a popup window, found as the latest popup the application shows.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.ed_name)).setText("金牌经纪");
        // Clicking the popup's btn_cancel view is what commits the new name here; the card then
        // shows it.
        popup.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> text(card, R.id.tv_name).equals("金牌经纪"));

        // 分享的是名片这一块的截图
        assertEquals("分享名片", text(card, R.id.login_btn));
        card.findViewById(R.id.login_btn).performClick();
        // Item 0 of the share chooser is taken; the success toast confirms the share ran.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "分享成功啦".equals(toastText()));
    }

    @Test
    public void holdListShowsTheCustomersOpenOrders() throws Exception {
        final Activity holds = open(space(), R.id.layout_youhuiquan, AgentHoldListActivity.class);
        waitFor(() -> texts(holds.getWindow().getDecorView(), R.id.tv_id).size() == 2);
        // One open order per customer, so two masked rows, and the total shows their count, 2.
        assertEquals(Arrays.asList("138****1001", "138****1002"), texts(holds.getWindow().getDecorView(), R.id.tv_id));
        assertEquals("2", text(holds, R.id.tv_total_incomeout));
    }

    @Test
    public void historyListShowsClosedOrdersAndSearchesByPhone() throws Exception {
        final Activity history = open(space(), R.id.layout_agent_history, AgentHistoryListActivity.class);
        waitFor(() -> texts(history.getWindow().getDecorView(), R.id.tv_id).size() == 2);
        assertEquals(Arrays.asList("138****1001", "138****1002"), texts(history.getWindow().getDecorView(), R.id.tv_id));
        assertEquals("2", text(history, R.id.tv_total_income));
        // tv_right opens the search; typing the second customer's number narrows the history to
        // that customer's single closed order, and the total drops to 1.
        history.findViewById(R.id.tv_right).performClick();
        ((EditText) history.findViewById(R.id.ed_id)).setText(C2);
        history.findViewById(R.id.tv_search).performClick();
        waitFor(() -> texts(history.getWindow().getDecorView(), R.id.tv_id).size() == 1);
        assertEquals(Arrays.asList("138****1002"), texts(history.getWindow().getDecorView(), R.id.tv_id));
        assertEquals("1", text(history, R.id.tv_total_income));
    }

    /** 代理账户进收入统计：今日每个客户带来的佣金从高到低 */
    @Test
    public void statisticsRankTheCustomersByIncome() throws Exception {
        final Activity stats = open(space(), R.id.layout_account, MyTongjiActivity.class);
        waitFor(() -> texts(stats.getWindow().getDecorView(), R.id.tv_money).size() == 2);
        View root = stats.getWindow().getDecorView();
        assertEquals(Arrays.asList("138****1001", "138****1002"), texts(root, R.id.tv_name));
        // The first customer's two orders earn 2 × 1.20 = 2.40 and the second's 2 × 0.50 = 1.00,
        // listed from high to low.
        assertEquals(Arrays.asList("2.40", "1.00"), texts(root, R.id.tv_money));
        assertEquals("3.40", texts(root, R.id.tv_total_incomeout).get(0));
    }

    /** 我的客户：收入统计开在“全部”，每个客户一行 */
    @Test
    public void customersOpenOnTheAllTimeStatistics() throws Exception {
        final Activity stats = open(space(), R.id.layout_kehu, MyTongjiActivity.class);
        // Entered from the customer entry, the statistics pager opens on page index 2, the
        // all-time page.
        assertEquals(2, ((ViewPager) stats.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor(() -> texts(stats.getWindow().getDecorView(), R.id.tv_money).size() == 2);
        assertEquals(Arrays.asList("138****1001", "138****1002"), texts(stats.getWindow().getDecorView(), R.id.tv_name));
    }

    @Test
    public void incomeListsEachCommissionAndTheSums() throws Exception {
        Activity stats = open(space(), R.id.layout_account, MyTongjiActivity.class);
        final Activity income = open(stats, R.id.navigation_right_btn, AgentInComeListActivity.class);
        waitFor(() -> texts(income.getWindow().getDecorView(), R.id.tv_money).size() == 4);
        // One row per commission, two of 0.50 and two of 1.20, summing to the 3.40 shown as the
        // income total; the other total stays 0.00.
        assertEquals(Arrays.asList("+0.50元", "+0.50元", "+1.20元", "+1.20元"), texts(income.getWindow().getDecorView(), R.id.tv_money));
        assertEquals("3.40", text(income, R.id.tv_total_incomeout));
        assertEquals("0.00", text(income, R.id.tv_total_income));
    }

    @Test
    public void inviteSharesTheAgentLink() throws Exception {
        Activity space = space();
        // 一个网络线程按序回答：这个回来时，空间页的邀请码也到了
        send(new InviteCodeRequest(), false);
        assertEquals("邀请好友", text(space, R.id.login_btn));
        space.findViewById(R.id.login_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "分享成功啦".equals(toastText()));
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains(HttpPathManager.SHARE_URL_AGENT + code + "/" + Settings.getUserInfoData().getId()));
        // With two customers registered through the agent, the invite text calls the next one the
        // third partner.
        assertTrue(shared, shared.contains("你将是我的第3个搭档"));
    }
}
