/*
 * Robolectric tests for the content screens: the user rules list under the "me" tab, the global
 * products list, the news tabs with paging and refresh, the news article, and two static screens.
 * Each test builds screens through helpers inherited from HomeJobTest and reads rows and texts by
 * view id. Data comes from the inherited stub HTTPS server in the `server` field. Because answers
 * arrive off the main thread, each test polls with waitFor before it asserts. The 1600dp-high
 * screen qualifier gives lists room to lay out many rows as child views at once.
 */
package com.eltetia.jobs.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.stub.StubServer;
import com.eltetia.ui.base.TableListBinder;
import com.eltetia.ui.home.GlobalActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.me.WeipanActivity;
import com.eltetia.ui.newhome.MustKnowActivity;
import com.eltetia.ui.news.NewsActivity;
import com.eltetia.ui.news.NewsWebActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.ui.trade.TradeOrderSuccessActivity;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业27、60、73、74、78：“我的”页的用户须知，环球精选，财经资讯，静态信息页
@Config(qualifiers = "w360dp-h1600dp")
public class ContentJobTest extends HomeJobTest {

    /**
     * Idling the main looper lets the tab switch finish before callers look up views under the
     * "me" tab.
     */
    private static MainFragmentActivity meTab() {
        MainFragmentActivity main = show(MainFragmentActivity.class);
        main.findViewById(R.id.fragment_table_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void mustKnowListsRulesAndOpensThem() throws Exception {
        MainFragmentActivity main = meTab();
        main.findViewById(R.id.layout_rule).performClick();
        final MustKnowActivity rules = open(main, MustKnowActivity.class);
        assertEquals("用户须知", text(rules, R.id.navigation_title));
        waitFor(() -> texts(rules, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("什么是建仓", "什么是平仓"), texts(rules, R.id.tv_title));
        assertEquals(Arrays.asList("买涨或买跌一个商品即建仓", "卖出持有的仓位即平仓"), texts(rules, R.id.tv_content));
        // List positions include one leading row, so position 2 is the second rule; the page title
        // asserted next confirms this.
        rules.getListView().performItemClick(rules.getListView().getChildAt(2), 2, 0);
        webPage(rules, "什么是平仓", String.format(HttpPathManager.URL_CMS_DETAIL_MESSAGE, 232));
    }

    @Test
    public void globalListShowsProductsAndOpensTheirPage() throws Exception {
        final GlobalActivity global = show(GlobalActivity.class);
        // The count is checked as at least two because only the first two product names are
        // compared.
        waitFor(() -> texts(global, R.id.tv_title).size() >= 2);
        List<String> names = texts(global, R.id.tv_title);
        assertEquals(Arrays.asList("黄金100克", "白银1千克"), names.subList(0, 2));
        assertEquals("手续费¥ 12.0", texts(global, R.id.tv_price).get(0));
        global.getListView().performItemClick(global.getListView().getChildAt(2), 2, 0);
        webPage(global, "商品详情", String.format(HttpPathManager.URL_TEMAI_DETAIL, "12"));
    }

    /** The news screen (it has no entry in the app) and the list of its first tab "实时", once loaded. */
    private static ListView firstTab() throws Exception {
        NewsActivity news = show(NewsActivity.class);
        final ListView list = ((RefreshListView) news.findViewById(R.id.refresh_lv)).getRefreshableView();
        waitFor(() -> texts(list, R.id.tv_title).size() >= 2);
        return list;
    }

    @Test
    public void newsTabsListNewsLoadTheNextPageAndRefresh() throws Exception {
        final ListView list = firstTab();
        assertEquals(Arrays.asList("美联储维持利率不变", "白银需求持续上升"), texts(list, R.id.tv_title).subList(0, 2));
        // The first page fills the list to 11 rows, and each later page adds two; the tests below
        // rely on these counts.
        assertEquals(11, list.getCount());
        scrollToEnd(list);
        // Scrolling to the end is what asks for the second page, so the count grows from 11 to 13.
        waitFor(() -> list.getCount() == 13);
        list.setSelection(12);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list, R.id.tv_title).contains("周线收阳"));
        // 下拉刷新：列表重新从第一页填起
        ((RefreshListView) ((Activity) list.getContext()).findViewById(R.id.refresh_lv)).setRefreshing(true);
        // After a pull-to-refresh the count returns to 11, which shows the first page replaces the
        // list instead of adding to it.
        waitFor(() -> list.getCount() == 11);
        // 黄金频道：只有它自己的快讯
        Activity news = (Activity) list.getContext();
        ((MPagerSlidingTabStrip) news.findViewById(R.id.tabStrip)).getTabsContainer().getChildAt(2).performClick();
        ViewPager pager = (ViewPager) news.findViewById(R.id.viewpager);
        // The fragment for the gold tab is fetched through the pager adapter at the same index as
        // the tapped tab.
        View gold = ((Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();
        waitFor(() -> texts(gold, R.id.tv_title).size() == 3);
        assertEquals(Arrays.asList("黄金ETF持仓增加", "避险情绪升温", "周线收阳"), texts(gold, R.id.tv_title));
    }

    /** Whether the list's load-more request is still unanswered (its binder takes no other load-more until then). */
    private static boolean loadingMore(ListView list) throws Exception {
        // AbsListView keeps its scroll listener in a private field, so it is read by reflection.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        Object scroll = listener.get(list);
        // `this$0` is the hidden reference that a non-static inner class keeps to its outer
        // instance; here it leads from the scroll listener to its TableListBinder.
        Field binder = scroll.getClass().getDeclaredField("this$0");
        binder.setAccessible(true);
        Field loading = TableListBinder.class.getDeclaredField("isLoadingMore");
        loading.setAccessible(true);
        return loading.getBoolean(binder.get(scroll));
    }

    @Test
    public void newsListLoadsAFailedPageOnTheNextTry() throws Exception {
        final ListView list = firstTab();
        // 取第2页时网断了
        server.stop();
        try {
            scrollToEnd(list);
            // Waiting until the flag clears means the failure has been handled; without this wait,
            // the next scroll could be ignored as a duplicate load.
            waitFor(() -> !loadingMore(list));
        } finally {
            // The server is restarted in `finally` so that it is available again even if the wait
            // throws.
            server = StubServer.startHttps();
        }
        assertEquals(11, list.getCount());
        // 网又通了，再滑到底：取的还是第2页
        scrollToEnd(list);
        waitFor(() -> !loadingMore(list));
        assertEquals(13, list.getCount());
    }

    @Test
    public void newsDetailShowsTheArticle() throws Exception {
        ListView list = firstTab();
        // Position 2 is the second article, "白银需求持续上升", as the title asserted next shows.
        list.performItemClick(list.getChildAt(2), 2, 0);
        final NewsWebActivity detail = open(list.getContext(), NewsWebActivity.class);
        assertEquals("白银需求持续上升", text(detail, R.id.navigation_title));
        final WebView web = (WebView) detail.findViewById(R.id.web_view);
        // The shadow records the last call to loadDataWithBaseURL, so the article's HTML can be
        // checked without rendering it.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("工业需求带动银价上行。"));
    }

    @Test
    public void staticScreensShowTheirTexts() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeipanActivity.class)
                .putExtra("title", "风险提示").putExtra("content", "贵金属价格波动较大，请谨慎定购");
        WeipanActivity weipan = show(WeipanActivity.class, intent);
        assertEquals("风险提示", text(weipan, R.id.navigation_title));
        assertEquals("贵金属价格波动较大，请谨慎定购", text(weipan, R.id.tv_content));
        TradeOrderSuccessActivity success = show(TradeOrderSuccessActivity.class);
        assertEquals("交易成功", text(success, R.id.navigation_title));
        success.findViewById(R.id.btn_hold).performClick();
        // The default of -1 tells a missing extra apart from position 0.
        assertEquals(0, opened(success, MyTradeListActivity.class).getIntExtra("position", -1));
        assertTrue(success.isFinishing());
    }
}
