/*
 * Checks the funds log, recharge and withdraw entries of the me tab for a newly registered user.
 * fromMeTab opens the main screen, switches to the me tab, clicks one entry and returns the intent
 * it started. page opens a WebUrlActivity from such an intent and joins its title and loaded URL
 * into one string, so a single assertEquals covers both.
 */
package com.eltetia.jobs.trade;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.ui.trade.InComeListActivity;
import com.eltetia.utils.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// 作业43、20、21：资金明细，充值，提现
public class FundsJobTest extends TradeJobTest {

    /** Clicks an entry of the me tab and returns the screen it asked for. */
    private static Intent fromMeTab(int entry) throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_me).performClick();
        // Idling the main looper lets the tab switch finish, so the entry view exists before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(entry).performClick();
        // peekNextStartedActivity leaves the intent queued, so it is still there for started()
        // after the poll.
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return started();
    }

    /** The H5 page a WebUrlActivity shows: its title and the url its WebView loaded. */
    private static String page(Intent intent) throws Exception {
        WebUrlActivity web = open(intent);
        return intent.getStringExtra(WebUrlActivity.INTENT_KEY_TITLE) + " " + shadowOf((WebView) web.findViewById(R.id.webview_recharge)).getLastLoadedUrl();
    }

    @Test
    public void fundsLogListsTheMonthsMoves() throws Exception {
        registerAndLogin("13923200001", "pass123");
        String gold = buy("11", "111", 1, 2);
        buy("12", "121", 2, 1);
        close(gold);
        InComeListActivity log = open(fromMeTab(R.id.layout_myAssets));
        waitFor(() -> texts(log, R.id.tv_type).size() == 3);
        assertEquals(Arrays.asList("平仓", "建仓", "建仓"), texts(log, R.id.tv_type));
        // Rows run newest first: the close, then the product 12 open of 85, then the gold open of
        // 424. The balances step from 9576 (10000 - 424) to 9491 (9576 - 85).
        assertEquals(Arrays.asList("-85.0", "-424.0"), texts(log, R.id.tv_money).subList(1, 3));
        assertEquals(Arrays.asList("¥9491.0", "¥9576.0"), texts(log, R.id.tv_yue).subList(1, 3));
        // 平仓退回保证金加盈亏，是本月的收入
        String back = texts(log, R.id.tv_money).get(0);
        // The close row's amount alone must equal tv_total_incomeout within 0.001.
        assertEquals(Double.parseDouble(back), Double.parseDouble(text(log, R.id.tv_total_incomeout)), 0.001);
        // 509 is 424 + 85, the sum of the two opening amounts.
        assertEquals("509", text(log, R.id.tv_total_income));

        // 上月没有流水
        log.findViewById(R.id.layout_time).performClick();
        // Submitting the month picker unchanged moves the log to the previous month, which the
        // tv_month assertion below confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> texts(log, R.id.tv_type).isEmpty() && log.findViewById(R.id.empty_modelview).isShown());
        assertEquals("上月", text(log, R.id.tv_month));
        assertEquals("0", text(log, R.id.tv_total_income));
    }

    @Test
    public void rechargeOpensTheRechargePageInRechargeTime() throws Exception {
        registerAndLogin("13923200002", "pass123");
        // The expected string is the title 充值, a space, then RECHARGE_URL formatted with the
        // access token of the user who just logged in.
        assertEquals("充值 " + String.format(HttpPathManager.RECHARGE_URL, Settings.getAccesstoken()), page(fromMeTab(R.id.btn_recharge)));
    }

    @Test
    public void withdrawOpensTheWithdrawPageInWithdrawTime() throws Exception {
        registerAndLogin("13923200003", "pass123");
        // Same shape for withdraw: the title 提现 and WITHDRAW_URL with the access token.
        assertEquals("提现 " + String.format(HttpPathManager.WITHDRAW_URL, Settings.getAccesstoken()), page(fromMeTab(R.id.btn_tixian)));
    }
}
