/*
 * Drives the main screen's home tab under Robolectric against the test server, checking what the
 * dashboard shows and which screen each banner, button and list row opens. Every test starts with
 * home(), which waits until the banner holds three views, then clicks a view and follows the
 * started intent with the inherited opened, open or webPage helpers; these check the target class
 * and, for web pages, the title and the loaded URL. Tests that need today's profitable closes call
 * winners() first, which trades for two users once per server object. Screens built through show
 * are destroyed after each test by the base class, which is what stops the main screen's polling
 * timer.
 */
package com.eltetia.jobs.home;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.easeui.widget.EaseChatInputMenu;
import com.eltetia.easeui.widget.EaseChatPrimaryMenu;
import com.eltetia.groupchat.ui.ChatActivity;
import com.eltetia.kim.R;
import com.eltetia.ui.agent.AgentSpaceActivity;
import com.eltetia.ui.loginandregeist.LoginRegisterActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.newhome.HuoDongActivity;
import com.eltetia.ui.newhome.NewGuideListActivity;
import com.eltetia.ui.newhome.NewWelfareGuideListActivity;
import com.eltetia.ui.newhome.ProfitRankActivity;
import com.eltetia.ui.newhome.VideoListActivity;
import com.eltetia.ui.news.WebVideoActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.TimeUtils;
import com.eltetia.widget.dialog.NoticeDialog;
import com.eltetia.widget.textview.DKDragView;
import com.eltetia.widget.viewpager.PagerSlidingTabStrip;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// 作业10-19、61、75：首页（主界面第一个Tab）和从它打开的页面
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTabJobTest extends HomeJobTest {

    /**
     * Password shared by every account the tests here register or log in with.
     */
    private static final String PW = "pass123";

    /** The main screen on its home tab, once the banners have come. */
    private static MainFragmentActivity home() throws Exception {
        // Going through show registers the controller, so closeScreens pauses, stops and destroys
        // this screen after the test; a screen built any other way would keep its one-second
        // polling running.
        final MainFragmentActivity main = show(MainFragmentActivity.class);
        // Waiting for all three banner views means positions 1 and 2, which the banner tests
        // click, exist before anything touches them.
        waitFor(() -> ((XBanner) main.findViewById(R.id.banner)).getChildCount() == 3);
        return main;
    }

    /**
     * Indexes the XBanner's direct children; with three present, position 1 opens the weekly
     * report article and position 2 the activity page in the tests below.
     */
    private static View banner(MainFragmentActivity main, int position) {
        return ((XBanner) main.findViewById(R.id.banner)).getChildAt(position);
    }

    /** The winner's name in the ticker's shown row. */
    private static String tickerName(MainFragmentActivity main) {
        // The first tv_name text under the ticker is taken as the row on show; an empty string
        // when none is bound yet lets waitFor poll on its length without an index error.
        List<String> names = texts(main.findViewById(R.id.loopermessageview), R.id.tv_name);
        return names.isEmpty() ? "" : names.get(0);
    }

    private static Dialog notice() {
        // Robolectric keeps every dialog ever shown, so isShowing skips dismissed ones; returning
        // null until a showing NoticeDialog exists lets waitFor poll for it.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NoticeDialog && dialog.isShowing()) return dialog;
        }
        return null;
    }

    @Test
    public void dashboardShowsBannersWinnersNoticeAndTaskButton() throws Exception {
        // winners() logs in each of its two trading users in turn, so it has to run before this
        // user's registerAndLogin, which leaves the dashboard user as the current login.
        winners();
        registerAndLogin("13800222101", PW);
        final MainFragmentActivity main = home();
        // 盈利播报：今天平仓盈利的两位，轮流滚动
        waitFor(() -> tickerName(main).length() > 0);
        // The ticker masks the middle four digits, keeping the first three and last four; the
        // first row shown is the first winner.
        assertEquals("138****2001", tickerName(main));
        assertTrue(texts(main.findViewById(R.id.loopermessageview), R.id.tv_country).contains("黄金100克"));
        // Advancing the main looper four seconds rolls the ticker on to its next row, which is the
        // second winner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("138****2002", tickerName(main));
        // 登录用户看到最新的系统公告
        waitFor(() -> notice() != null);
        Dialog notice = notice();
        assertEquals("系统维护公告", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("本周六凌晨2点至4点系统维护，期间暂停交易", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        notice.findViewById(R.id.tv_no_longer_remind).performClick();
        // Tapping the no-longer-remind view stores notice 221 in the ignore list; commas are
        // stripped so the check holds however the list is separated.
        assertEquals("221", Settings.getNoticeIgnoreIds().replace(",", ""));
        // 还没充值的用户：悬浮任务按钮去充值
        final DKDragView task = (DKDragView) main.findViewById(R.id.dkdragview);
        waitFor(() -> task.getVisibility() == View.VISIBLE);
        // 点按（按下、抬起，没有拖动）
        long now = SystemClock.uptimeMillis();
        task.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        task.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // peekNextStartedActivity leaves the intent queued, so webPage can still take it with
        // getNextStartedActivity once it has arrived.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The recharge link embeds the current access token, which here belongs to the dashboard
        // user logged in above.
        webPage(main, "充值", String.format(HttpPathManager.RECHARGE_URL, Settings.getAccesstoken()));
        // 经纪人图片
        main.findViewById(R.id.iv_jingjiren).performClick();
        // opened only pops and checks the intent; the agent space screen itself is never built.
        opened(main, AgentSpaceActivity.class);
    }

    @Test
    public void bannerOpensItsArticle() throws Exception {
        MainFragmentActivity main = home();
        // Banner position 1 links to CMS article 202, shown in the app's web screen under the
        // article's title.
        banner(main, 1).performClick();
        webPage(main, "黄金行情周报", String.format(HttpPathManager.URL_CMS_DETAIL_MESSAGE, 202));
    }

    @Test
    public void newGuideBannerOpensTheActivityPage() throws Exception {
        registerAndLogin("13800222102", PW);
        MainFragmentActivity main = home();
        // Banner position 2 starts HuoDongActivity, which, unlike the web screens, is built here
        // so its rules text and picture can be checked.
        banner(main, 2).performClick();
        final HuoDongActivity page = open(main, HuoDongActivity.class);
        // On this screen webview_recharge is read as a TextView holding the rules; trim drops
        // surrounding whitespace from the loaded text.
        waitFor(() -> text(page, R.id.webview_recharge).length() > 0);
        assertEquals("活动规则：新用户首次充值满100元送10积分，首单送体验券。", text(page, R.id.webview_recharge).trim());
        // 新用户的任务是充值：活动图片去充值页
        waitFor(() -> page.findViewById(R.id.icon_pic).hasOnClickListeners());
        page.findViewById(R.id.icon_pic).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // A user with no recharge yet has recharging as the task, so the picture leads to the
        // recharge page with this user's token.
        webPage(page, "充值", String.format(HttpPathManager.RECHARGE_URL, Settings.getAccesstoken()));
    }

    private static ListView schoolList(MainFragmentActivity main) {
        // The tab strip's first child holds the tab views; clicking the one at index 1 switches to
        // the school tab, and idling lets the pager settle before its child at index 1 is taken as
        // that tab's page.
        ViewGroup tabs = (ViewGroup) ((PagerSlidingTabStrip) main.findViewById(R.id.tabs)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((ViewGroup) main.findViewById(R.id.view_pager)).getChildAt(1);
        return (ListView) page.findViewById(R.id.lv);
    }

    @Test
    public void schoolTabListsLessonsAndLoadsTheNextPage() throws Exception {
        MainFragmentActivity main = home();
        final ListView list = schoolList(main);
        // 列表头（海龟指南三条）+ 一页10课 + 底部“加载更多”
        waitFor(() -> list.getCount() == 12 && texts(list, R.id.tv_title).size() > 4);
        assertEquals(Arrays.asList("海龟指南：挂单入门", "海龟指南：止损入门", "海龟指南：止盈入门", "如何设置止盈止损", "第2课 K线入门"),
                texts(list, R.id.tv_title).subList(0, 5));
        // Selecting the last position and idling lays out the bottom of the list, so the last
        // visible title is the tenth and final lesson of page one.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(list, R.id.tv_title);
        assertEquals("第10课 风险控制", shown.get(shown.size() - 1));
        // Clicking the footer at position count - 1 loads the next page; the count rising from 12
        // to 13 means page two adds one lesson, the eleventh.
        list.performItemClick(list.getChildAt(list.getChildCount() - 1), list.getCount() - 1, 0);
        waitFor(() -> list.getCount() == 13);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        shown = texts(list, R.id.tv_title);
        assertEquals("第11课 复盘方法", shown.get(shown.size() - 1));
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is the header, so position 1 is the first lesson, which opens CMS article 271
        // under its own title.
        list.performItemClick(list.getChildAt(1), 1, 0);
        webPage(main, "如何设置止盈止损", String.format(HttpPathManager.URL_CMS_DETAIL_MESSAGE, 271));
    }

    @Test
    public void guideListFromTheSchoolHeaderOpensArticles() throws Exception {
        MainFragmentActivity main = home();
        final ListView list = schoolList(main);
        // Exactly one tv_more means the header is bound; its more link opens the full guide list.
        waitFor(() -> texts(list, R.id.tv_more).size() == 1);
        list.findViewById(R.id.tv_more).performClick();
        final NewWelfareGuideListActivity guide = open(main, NewWelfareGuideListActivity.class);
        assertEquals("海龟指南", text(guide, R.id.navigation_title));
        // Four titles: the three guide articles from the header plus a video entry.
        waitFor(() -> texts(guide, R.id.tv_title).size() == 4);
        assertEquals(Arrays.asList("海龟指南：挂单入门", "海龟指南：止损入门", "海龟指南：止盈入门", "视频：三分钟学会挂单"), texts(guide, R.id.tv_title));
        ListView rows = guide.getListView();
        // The guide screen's list has one row ahead of the titles, so position 2 is the second
        // title, whose article is 273.
        rows.performItemClick(rows.getChildAt(2), 2, 0);
        webPage(guide, "海龟指南：止损入门", String.format(HttpPathManager.URL_CMS_DETAIL_MESSAGE, 273));
    }

    @Test
    public void guideVideoPlaysAndSharesItsPage() throws Exception {
        MainFragmentActivity main = home();
        final ListView list = schoolList(main);
        waitFor(() -> texts(list, R.id.tv_more).size() == 1);
        list.findViewById(R.id.tv_more).performClick();
        final NewWelfareGuideListActivity guide = open(main, NewWelfareGuideListActivity.class);
        waitFor(() -> texts(guide, R.id.tv_title).size() == 4);
        // With that leading row, position 4 is the video entry, which opens the video screen
        // rather than a web page.
        guide.getListView().performItemClick(guide.getListView().getChildAt(4), 4, 0);
        WebVideoActivity video = open(guide, WebVideoActivity.class);
        String url = "https://app.h5.market.example/video/guadan.mp4";
        assertEquals(url, shadowOf((VideoView) video.findViewById(R.id.video_view)).getVideoURIString());
        // The right-hand title bar button opens a share chooser; item 0 is taken, and the shared
        // text is read back from the ShareAction log.
        video.findViewById(R.id.navigation_right2_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("ShareAction").get(0).msg
                .contains(String.format(HttpPathManager.H5_WEBURL_SHARE_VIDEO, url.replace("/", "%252F"))));
    }

    @Test
    public void newcomerSchoolListsCoursesAndPlaysTheirVideos() throws Exception {
        MainFragmentActivity main = home();
        main.findViewById(R.id.layout_jiangtang).performClick();
        final NewGuideListActivity school = open(main, NewGuideListActivity.class);
        assertEquals("实用投资讲堂", text(school, R.id.navigation_title));
        // Ten titles is the first page of courses; tv_author carries each course's lesson count.
        waitFor(() -> texts(school, R.id.tv_title).size() == 10);
        assertEquals("讲堂1 K线入门", texts(school, R.id.tv_title).get(0));
        assertEquals("看懂K线的阴阳和影线", texts(school, R.id.tv_content).get(0));
        assertEquals("共2节课", texts(school, R.id.tv_author).get(0));
        // scrollToEnd ends in an idle scroll state at the bottom, which triggers load-more; the
        // wait passes once page two's eleventh course appears.
        scrollToEnd(school.getListView());
        waitFor(() -> texts(school, R.id.tv_title).contains("讲堂11 心态管理"));
        school.getListView().setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is a header, so position 1 is the first course, whose two videos the next
        // screen lists.
        school.getListView().performItemClick(school.getListView().getChildAt(1), 1, 0);
        final VideoListActivity videos = open(school, VideoListActivity.class);
        waitFor(() -> texts(videos, R.id.tv_title).size() == 2);
        assertEquals(Arrays.asList("黄金基础知识", "如何看分时图"), texts(videos, R.id.tv_title));
        // isShown is false while the empty view is hidden, which it is once the list has rows.
        assertFalse(videos.findViewById(R.id.empty_modelview).isShown());
        // Position 2 is the second video (position 0 again leads), and clicking it plays that
        // video in the screen's own VideoView.
        videos.getListView().performItemClick(videos.getListView().getChildAt(2), 2, 0);
        assertEquals("https://app.h5.market.example/video/2.mp4",
                shadowOf((VideoView) videos.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void profitRankingListsTodaysWinners() throws Exception {
        // The ranking needs today's profitable closes, so winners() runs first; no login is needed
        // to view it.
        winners();
        MainFragmentActivity main = home();
        main.findViewById(R.id.iv_yinglipaihang).performClick();
        final ProfitRankActivity rank = open(main, ProfitRankActivity.class);
        waitFor(() -> texts(rank, R.id.tv_phone_num).size() == 2);
        // Compared as sets, since only membership of the two masked numbers is checked, not their
        // order.
        assertEquals(new HashSet<>(Arrays.asList("138****2001", "138****2002")), new HashSet<>(texts(rank, R.id.tv_phone_num)));
        assertEquals(TimeUtils.getYMD(), text(rank, R.id.tv_date));
    }

    @Test
    public void signInButtonOpensThePointsMallWithTheToken() throws Exception {
        MainFragmentActivity main = home();
        // Logged out, the tap only leads to the login screen; opened consumes that intent before
        // the user logs in.
        main.findViewById(R.id.tv_qiandao).performClick();
        opened(main, LoginRegisterActivity.class);
        registerAndLogin("13800222105", PW);
        // The main screen stays open across the login, so the second tap reads the new login state
        // and opens the points mall with the new token.
        main.findViewById(R.id.tv_qiandao).performClick();
        webPage(main, "积分商城", String.format(HttpPathManager.URL_SHOPPING_URL, Settings.getAccesstoken()));
    }

    @Test
    public void redPacketButtonOpensTheActivityPage() throws Exception {
        MainFragmentActivity main = home();
        main.findViewById(R.id.layout_hongbao).performClick();
        opened(main, LoginRegisterActivity.class);
        registerAndLogin("13800222103", PW);
        main.findViewById(R.id.layout_hongbao).performClick();
        // Unlike the recharge and mall links, the red packet URL carries no token.
        webPage(main, "红包", HttpPathManager.REDPACKET_URL);
    }

    @Test
    public void serviceButtonOpensTheServiceChat() throws Exception {
        registerAndLogin("13800222104", PW);
        MainFragmentActivity main = home();
        main.findViewById(R.id.layout_kefu).performClick();
        ChatActivity chat = open(main, ChatActivity.class);
        assertEquals("imserver-jm", chat.getIntent().getStringExtra("userId"));
        EaseChatPrimaryMenu input = ((EaseChatInputMenu) chat.findViewById(R.id.input_menu)).getPrimaryMenu();
        input.getEditText().append("请问怎么充值");
        // The primary menu's fourth child is clicked to send the typed text; the message then
        // shows among the list's chat content rows.
        input.getChildAt(3).performClick();
        final ListView messages = (ListView) chat.findViewById(R.id.message_list);
        waitFor(() -> texts(messages, R.id.tv_chatcontent).contains("请问怎么充值"));
    }

    @Test
    public void aboutUsFromTheTitleBar() throws Exception {
        MainFragmentActivity main = home();
        main.findViewById(R.id.main_navigationview).findViewById(R.id.tv_recharge).performClick();
        // The link is the CMS page looked up by the code aboutus-hg, formatted with the default
        // locale.
        webPage(main, "关于我们", String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "aboutus-hg"));
    }
}
