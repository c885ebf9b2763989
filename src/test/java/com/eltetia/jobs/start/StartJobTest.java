/*
 * Walks the app from the launcher to the main screen, then opens each bottom tab and waits for its
 * content. The Config qualifier fixes a 360x640dp screen. The test starts the quote service by
 * hand, moves the guide pager, and keeps the resulting main activity in `main`. fragment and price
 * read that field, so they work only after it is set. Fragments are found through the activity's
 * private fragmentMap. Text is gathered by walking only visible views, so a hidden tab reads as an
 * empty list and a waitFor keeps polling.
 */
package com.eltetia.jobs.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.ui.home.Home2Fragment;
import com.eltetia.ui.mainview.AppStartActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.me.MyNewFragment;
import com.eltetia.ui.newhome.fragment.NewTradeViewPagerFragment;
import com.eltetia.ui.newhome.fragment.ShiShiNewsFragment;
import com.eltetia.widget.guide.GuidePageFive;
import com.eltetia.groupchat.ui.ConversationListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the main screen, and each bottom tab comes up with the stand-in's data. */
@Config(qualifiers = "w360dp-h640dp")
public class StartJobTest extends StubTest {

    private MainFragmentActivity main;

    @Test
    public void launcherOpensTheMainScreenAndEachTabShowsItsData() throws Exception {
        // 登录过的用户第一次打开新装的 app
        registerAndLogin("13900000014", "abc123");
        Activity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // 启动页开的行情服务由系统起来
        Intent service = shadowOf(start).getNextStartedService();
        // Robolectric only records startService, so the test checks the target class and then
        // creates and starts the service itself, with flags 0 and start id 1.
        assertEquals(QuoteSocketServices.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(QuoteSocketServices.class, service).create().startCommand(0, 1);
        // 第一次安装：片刻后是引导页；滑到末页，它的字滑进来，再回第四页点按钮
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewPager guide = (ViewPager) start.findViewById(R.id.viewpager);
        guide.setCurrentItem(4);
        View last = null;
        // The pager's child order need not follow page order, so the fifth page is found by its
        // type.
        for (int i = 0; i < guide.getChildCount(); i++) {
            if (guide.getChildAt(i) instanceof GuidePageFive) last = guide.getChildAt(i);
        }
        assertTrue(last.findViewById(R.id.guide_text_linearlayout).isShown());
        guide.setCurrentItem(3);
        start.findViewById(R.id.guide_btn).performClick();
        main = (MainFragmentActivity) startedFrom(start);
        assertTrue(start.isFinishing());
        // 首单福利（FirstTradeJiHuiRequest）：还没交易过的用户弹出体验券
        waitFor(() -> popup() != null && popup().isShowing());
        // Compares the drawable's source resource id, not its pixels.
        assertEquals(R.drawable.home_voucher_img_use, shadowOf(((ImageView) popup().getContentView().findViewById(R.id.iv_advertisement)).getDrawable()).getCreatedFromResId());

        // 首页：首页资讯列表
        waitFor(() -> shown(Home2Fragment.class).contains("投资资讯"));
        // The news list sits somewhere inside the first page of the home pager, so a depth-first
        // search finds it.
        final ListView news = firstList(((ViewPager) fragment(Home2Fragment.class).getView().findViewById(R.id.view_pager)).getChildAt(0));
        // rows builds every adapter row, so titles further down the list count as well.
        waitFor(() -> rows(news).contains("金价高位震荡") && rows(news).contains("银价跟随反弹"));

        // 零售：网页零售专区
        main.findViewById(R.id.fragment_table_ls).performClick();
        waitFor(() -> fragment(ShiShiNewsFragment.class) != null);
        assertEquals(HttpPathManager.URL_LINGSHOU, shadowOf((WebView) fragment(ShiShiNewsFragment.class).getView().findViewById(R.id.webview_recharge)).getLastLoadedUrl());
        assertTrue(texts(main.findViewById(R.id.main_navigationview)).contains("零售专区"));

        // 定购：三页；品种、可用余额、行情推送的价格
        main.findViewById(R.id.fragment_table_gwc).performClick();
        // The price check waits for a numeric quote above 1000. Until one arrives, price returns
        // 0.
        waitFor(() -> shown(NewTradeViewPagerFragment.class).contains("白银") && shown(NewTradeViewPagerFragment.class).contains("¥10000.00")
                && price(R.id.stock_price_text) > 1000);
        // 行情推送：下一口价
        final String first = ((TextView) main.findViewById(R.id.stock_price_text)).getText().toString();
        // A changed price text shows that a second quote was pushed, not just the first one drawn.
        waitFor(() -> !first.equals(((TextView) main.findViewById(R.id.stock_price_text)).getText().toString()));
        assertEquals(3, ((ViewPager) fragment(NewTradeViewPagerFragment.class).getView().findViewById(R.id.viewpager)).getAdapter().getCount());

        // 群聊：群列表
        main.findViewById(R.id.fragment_table_dgd).performClick();
        waitFor(() -> shown(ConversationListFragment.class).contains("黄金交流群") && shown(ConversationListFragment.class).contains("白银VIP群"));

        // 我的：用户信息
        main.findViewById(R.id.fragment_table_me).performClick();
        waitFor(() -> shown(MyNewFragment.class).contains("139****0014") && shown(MyNewFragment.class).contains("10000.00"));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The tab's fragment as the main screen keeps it (fragmentMap), when it is shown. */
    private Fragment fragment(Class<?> type) throws Exception {
        Field field = MainFragmentActivity.class.getDeclaredField("fragmentMap");
        field.setAccessible(true);
        for (Object f : ((Map<?, ?>) field.get(main)).values()) {
            // Only a visible instance counts, so a tab that exists but is hidden reads as absent.
            if (type.isInstance(f) && ((Fragment) f).isVisible()) return (Fragment) f;
        }
        return null;
    }

    /** The texts the tab's fragment shows now (empty while it is hidden). */
    private List<String> shown(Class<?> type) throws Exception {
        Fragment f = fragment(type);
        // An empty list instead of null lets callers call contains directly inside waitFor.
        return f == null || f.getView() == null ? new ArrayList<String>() : texts(f.getView());
    }

    private static ListView firstList(View v) {
        if (v instanceof ListView) return (ListView) v;
        // The instanceof test in the loop condition stops the search at leaf views. The first list
        // found in child order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView list = firstList(((ViewGroup) v).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /** The texts of all the list's rows, as the user scrolls through them. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row comes from a fresh getView call with no view to reuse, so rows never laid out
        // on screen are read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) collect(list.getAdapter().getView(i, null, list), out);
        return out;
    }

    private double price(int id) {
        String text = ((TextView) main.findViewById(id)).getText().toString();
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            // Non-numeric text counts as 0, so a wait on the price keeps polling instead of
            // throwing.
            return 0;
        }
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view is skipped with its whole subtree, even where a child is
        // itself visible.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
