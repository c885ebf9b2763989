package com.eltetia.jobs.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.request.trade.DoTradeRequest;
import com.eltetia.api.request.trade.TradeHolderListRequest;
import com.eltetia.api.request.trade.TradePingCangSingleRequest;
import com.eltetia.kim.R;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.utils.H5Interface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and the content screens behind it: lists, web pages and the texts they show. */
abstract class HomeJobTest extends StubTest {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen the app asked to open from this context (not built), checked for its class. */
    static Intent opened(Context from, Class<?> screen) {
        // getNextStartedActivity takes the intent off the queue, so a second call for the same
        // click finds nothing. Waits use peekNextStartedActivity for that reason.
        Intent intent = ((ShadowContextWrapper) Shadow.extract(from)).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Static and shared by all tests in the class; closeScreens empties it after each test.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Builds and shows a screen; it is closed after the test (the main screen's 1 s polling timer stops only then). */
    static <T extends Activity> T show(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        SCREENS.add(controller);
        // setup() takes the screen through create, start and resume, so its views and first loads
        // are in place on return.
        return controller.setup().get();
    }

    static <T extends Activity> T show(Class<T> screen) {
        return show(screen, null);
    }

    @After
    public void closeScreens() {
        // Screens are closed in reverse order, so each one goes down before the screen that opened
        // it.
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            // The screens are resumed, so they are paused and stopped before being destroyed.
            SCREENS.get(i).pause().stop().destroy();
        }
        SCREENS.clear();
    }

    /** Builds the screen the app asked to open from this context, checked for its class. */
    static <T extends Activity> T open(Context from, Class<T> screen) {
        // The same intent is used to build the screen, so its extras reach it.
        return show(screen, opened(from, screen));
    }

    /** The app's web screen opened from this context: checks its title, and that it loads the url with the "android" bridge. */
    static void webPage(Context from, String title, String url) {
        WebUrlActivity page = open(from, WebUrlActivity.class);
        WebView web = (WebView) page.findViewById(R.id.webview_recharge);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("android") instanceof H5Interface);
        assertEquals(title, text(page, R.id.navigation_title));
    }

    /** Scrolls a list to its end and lets it come to rest, as a fling to the bottom does (the list's load-more). */
    static void scrollToEnd(ListView list) throws Exception {
        // setSelection jumps without a fling and reports no scroll-state change. The idle state is
        // therefore sent to the listener by hand below.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // This reads a private framework field, so it depends on AbsListView keeping that name.
        Field listener = AbsListView.class.getDeclaredField("mOnScrollListener");
        listener.setAccessible(true);
        ((AbsListView.OnScrollListener) listener.get(list)).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static final String[] WINNERS = {"13800222001", "13800222002"};
    private static Object tradedOn;

    /** Two users each close a profitable order today (the price rule moves every second: each buys up and down and closes the one in profit). */
    static void winners() throws Exception {
        // Trades are made once per stub server object. A restarted server is a new object and gets
        // them again.
        if (tradedOn == server) return;
        for (String phone : WINNERS) {
            registerAndLogin(phone, "pass123");
            buy("1");
            // One order in each direction, so whichever way the price moves, one of them ends in
            // profit.
            buy("2");
            JSONObject winner = null;
            // Wall-clock limit of 60 s for the price to move far enough.
            long end = System.currentTimeMillis() + 60000;
            while (winner == null) {
                assertTrue("the price did not move", System.currentTimeMillis() < end);
                server.pass(5);
                JSONArray holdings = new JSONObject(send(new TradeHolderListRequest(), false).response.getResponseJson())
                        .getJSONObject("data").getJSONArray("list");
                for (int i = 0; i < holdings.length(); i++) {
                    // 一秒内价格变不了这么多，平仓时仍是盈利
                    if (holdings.getJSONObject(i).getDouble("currentProfit") > 20) winner = holdings.getJSONObject(i);
                }
            }
            TradePingCangSingleRequest close = new TradePingCangSingleRequest();
            close.setNeedChaifen(false);
            close.setOrderid(winner.getString("id"));
            send(close, false);
        }
        // Recorded only after both users have closed a winner, so a failure part way repeats the
        // whole setup.
        tradedOn = server;
    }

    private static void buy(String tradeType) throws Exception {
        DoTradeRequest trade = new DoTradeRequest();
        trade.setProductId("11");
        trade.setProductSkuId("111");
        trade.setTradeType(tradeType);
        trade.setAmount("1");
        trade.setTargetProfit("0");
        trade.setStopLoss("0");
        assertTrue(send(trade, false).success);
    }
}
