/*
 * Covers the monthly deal history in my trades and sharing a winning deal. historyPage goes from
 * the me tab into MyTradeListActivity, picks its second tab, and returns the root of that pager
 * page; the tests read rows through texts limited to that root. Orders are opened with buy and
 * settled with close before the page opens, so the history has them when it loads.
 */
package com.eltetia.jobs.trade;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetia.api.data.TableList;
import com.eltetia.api.data.trade.AccountInfo;
import com.eltetia.api.data.trade.BookListInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.me.InviteCodeRequest;
import com.eltetia.api.request.trade.TradeAccountRequest;
import com.eltetia.api.request.trade.TradeHolderListRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.ui.trade.ShareOrderActivity;
import com.eltetia.utils.Settings;
import com.eltetia.widget.titlebar.NavigationView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

// 作业41、42：按月看成交历史，晒单
public class HistoryJobTest extends TradeJobTest {

    /** Me tab → 持仓单 → the 成交 tab of my trades; returns that page. */
    private static View historyPage() throws Exception {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.fragment_table_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_chicangdan).performClick();
        MyTradeListActivity trades = open(started());
        ((NavigationView) trades.findViewById(R.id.navigation_view)).getOnlyTabStrip().getTabsContainer().getChildAt(1).performClick();
        // tv_month sits on the history page. Climbing up to the ViewPager's child gives that page
        // alone, so later id lookups cannot match views on the other tab.
        View page = trades.findViewById(R.id.tv_month);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void closedOrdersShowByMonth() throws Exception {
        registerAndLogin("13923100001", "pass123");
        close(buy("11", "111", 1, 2));
        close(buy("12", "121", 2, 1));
        View page = historyPage();
        waitFor(() -> texts(page, R.id.tv_title).size() == 2);
        // The newest deal comes first: the 1 lot of silver was closed second, so it leads.
        assertEquals(Arrays.asList("白银1千克", "黄金100克"), texts(page, R.id.tv_title));
        assertEquals(Arrays.asList("1批", "2批"), texts(page, R.id.tv_amount));
        assertEquals("当月", text(page, R.id.tv_month));
        // Here tv_total_income reads 2 for the two deals.
        assertEquals("2", text(page, R.id.tv_total_income));
        List<String> profits = texts(page, R.id.tv_zd);
        // The two row profits are added and rounded to cents before the comparison. For example,
        // 1.234 + (-0.5) = 0.734, times 100 is 73.4, which rounds to 73 and gives 0.73.
        assertEquals(Math.round((Double.parseDouble(profits.get(0)) + Double.parseDouble(profits.get(1))) * 100) / 100.0,
                Double.parseDouble(text(page, R.id.tv_total_incomeout)), 0.001);

        // 上月没有成交
        page.findViewById(R.id.layout_time).performClick();
        // Submitting the month picker unchanged switches the page to 上月, the previous month.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> texts(page, R.id.tv_title).isEmpty() && page.findViewById(R.id.empty_modelview).isShown());
        assertEquals("上月", text(page, R.id.tv_month));
        assertEquals("0", text(page, R.id.tv_total_income));
    }

    @Test
    public void aWinningOrderIsSharedForPoints() throws Exception {
        registerAndLogin("13923100002", "pass123");
        // 同时买涨、买跌：价格一动，总有一笔是赚的；赚得够多，平仓前行情再走一两秒也还是赚的
        String up = buy("11", "111", 1, 1), down = buy("11", "111", 2, 1);
        // Each poll calls server.pass(5), then fetches the holdings, and stops once any order's
        // current profit is above 20.
        waitFor(() -> {
            server.pass(5);
            for (Object o : ((TableList) send(new TradeHolderListRequest(), false).response.getData()).getArrayList()) {
                if (((BookListInfo.BookList.BookInfo) o).getCurrentProfit() > 20) return true;
            }
            return false;
        });
        close(up);
        close(down);
        View page = historyPage();
        waitFor(() -> texts(page, R.id.tv_title).size() == 2);
        List<String> profits = texts(page, R.id.tv_zd);
        // The winning profit is the positive one of the two rows, and the share screen's tv_yingli
        // must match it.
        String won = Double.parseDouble(profits.get(0)) > 0 ? profits.get(0) : profits.get(1);
        // Only one row shows the share button, the one with the winning deal.
        assertEquals(Arrays.asList("晒单+10积分"), texts(page, R.id.btn_done));
        View shareButton = shown(page, R.id.btn_done);
        shareButton.performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        ShareOrderActivity share = open(started());
        // Both orders were for product 11, so the shared title is 黄金100克.
        assertEquals("黄金100克", text(share, R.id.tv_title));
        assertEquals(won, text(share, R.id.tv_yingli));

        // 二维码是带邀请码和用户id的推广链接
        ImageView qr = (ImageView) share.findViewById(R.id.iv_zingcode);
        waitFor(() -> qr.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap's ARGB pixels feed ZXing's RGBLuminanceSource, which HybridBinarizer turns
        // into the bit image that QRCodeReader decodes.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The expected link is SHARE_URL_AGENT, then the invite code from the data field of an
        // InviteCodeRequest reply, a slash, and the logged-in user's id.
        assertEquals(HttpPathManager.SHARE_URL_AGENT + new JSONObject(send(new InviteCodeRequest(), false).response.getResponseJson()).getString("data")
                + "/" + Settings.getUserInfoData().getId(), link);

        // 分享面板上选微信，晒单得积分；再晒一次是重复晒单
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Item 0 of the share dialog is picked, then the account integral is polled until it reads
        // 110, matching the +10 on the button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> ((AccountInfo) send(new TradeAccountRequest(), false).response.getData()).getData().getAccountIntegral() == 110);
        // Clicking the same share button again brings a toast instead of more points.
        shareButton.performClick();
        waitFor(() -> "重复晒单".equals(toastText()));
    }
}
