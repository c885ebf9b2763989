/*
 * Sends JPush broadcasts to the app's push receiver and checks what each one causes: activities
 * started, dialogs shown, Settings flags changed, or message codes posted through ReceiverUtils.
 * The codes list collects every code the receiver posts while a test runs. Listening starts before
 * each test and stops after it, so codes from one test never reach another. Whether the app counts
 * as running is faked through the ActivityManager task list, and that decides if an opened
 * notification starts the splash screen or goes straight to the article.
 */
package com.eltetia.jobs.push;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.AppStartActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.news.WebUrlActivity;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JPush broadcasts reach MyReceiver by the actions of its filter. */
public class PushJobTest extends StubTest {

    /**
     * Codes in the order they were posted; tests compare the whole list, so any unexpected or
     * repeated code fails them.
     */
    private final List<Integer> codes = new ArrayList<>();
    private final ReceiverUtils.MessageReceiver screen = new ReceiverUtils.MessageReceiver() {
        @Override
        public void onMessage(int what, Bundle bundle) {
            // 5：别的测试留下的主页面每秒查一次持仓
            if (what != ReceiverUtils.REFRESH_QUOTE_UPDATE) codes.add(what);
        }
    };

    @Before
    public void listen() {
        ReceiverUtils.addReceiver(screen);
    }

    @After
    public void stopListening() {
        // Without removal the anonymous receiver would stay registered in ReceiverUtils and record
        // codes from later test classes.
        ReceiverUtils.removeReceiver(screen);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void push(String action, String extras) throws Exception {
        // Every push carries the category the receiver filters on and puts its payload in JPush's
        // EXTRA_EXTRA string; deliver sends the intent on.
        deliver(new Intent(action).addCategory("com.eltetia.kim").putExtra(JPushInterface.EXTRA_EXTRA, extras));
    }

    /** The app has a task of its own on screen. */
    private static void appRunning() {
        // A task whose base is the splash activity and whose top is the main screen marks the app
        // as already on screen.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), MainFragmentActivity.class);
        task.baseActivity = new ComponentName(app(), AppStartActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
    }

    @Test
    public void openedArticleStartsTheAppAtTheArticle() throws Exception {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"article\":\"123\"}");
        Intent start = shadowOf(app()).getNextStartedActivity();
        assertEquals(AppStartActivity.class.getName(), start.getComponent().getClassName());
        // The string "123" from the payload arrives as the int extra 123 on the splash intent.
        assertEquals(123, start.getIntExtra("article", 0));

        // With the guide turned off, the splash screen starts the main screen after its delay,
        // which the two-second idle lets pass.
        Settings.setVal("key_show_guide", false);
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(123, main.getIntExtra("article", 0));
        // create() alone is enough: the main screen starts the article as soon as it is created
        // with the article extra.
        MainFragmentActivity home = Robolectric.buildActivity(MainFragmentActivity.class, main).create().get();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("intent_key_url").endsWith("/#/messagedetails/123/app"));
    }

    @Test
    public void openedWhileRunningShowsTheArticleOrNothing() throws Exception {
        appRunning();
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"article\":\"7\"}");
        Intent article = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("intent_key_url").endsWith("/#/messagedetails/7/app"));
        // An article of "0" and a payload with no article both start nothing while the app is
        // running.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"article\":\"0\"}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void openedTradeNoticesAreIgnoredAndOthersBringTheAppUp() throws Exception {
        // A recharge-typed article and a price reminder both start nothing, even though the app is
        // not running.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"article\":\"5\",\"type\":\"recharge\"}");
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"price-reminder\":1}");
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A payload that is not JSON still starts the splash, and the -1 default proves the
        // article extra is present and set to 0.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "活动开始了");
        Intent start = shadowOf(app()).getNextStartedActivity();
        assertEquals(AppStartActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(0, start.getIntExtra("article", -1));
    }

    @Test
    public void receivedNotificationsGoToTheScreensByCode() throws Exception {
        // Six received pushes must give exactly these five codes in this order.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"userLiquidateOrder\":1,\"activityId\":2}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"activityId\":2}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"system-send-ticket\":1}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"price-reminder\":1}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"magic-speak-status\":true}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"recharge\":1}");
        assertEquals(Arrays.asList(11, 14, 16, 21, 24), codes);
    }

    @Test
    public void aSystemVoucherPushShowsItsDialogOnTheMainScreen() throws Exception {
        // The main screen must exist first, since the voucher dialog is shown on it.
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"system-send-ticket\":1,\"type\":0,\"sum\":200,\"amount\":2}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("恭喜您获赠", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The four text views joined give "200元 定购券 2张", built from sum 200, type 0 and amount 2.
        assertEquals("200元 定购券 2张", ((TextView) dialog.findViewById(R.id.content)).getText() + "" + ((TextView) dialog.findViewById(R.id.content_type)).getText()
                + " " + ((TextView) dialog.findViewById(R.id.tv_type)).getText() + " " + ((TextView) dialog.findViewById(R.id.tv_number)).getText());
        // 去看看：到交易页
        dialog.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(codes.contains(9));
    }

    @Test
    public void customMessagesSetMagicSpeakOrGoOutWhenPushIsOn() throws Exception {
        // The magic-speak flag follows the payload whether or not the push flag is on.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"magic-speak-status\":true}");
        assertTrue(Settings.getMagicSpeakFlag());
        Settings.setPushFlag(false);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"mobile\":\"138****0001\",\"content\":\"送出礼物\"}");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"magic-speak-status\":false}");
        assertFalse(Settings.getMagicSpeakFlag());
        // With the push flag off, the gift message posts no code.
        assertTrue(codes.isEmpty());
        Settings.setPushFlag(true);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"mobile\":\"138****0001\",\"content\":\"送出礼物\"}");
        // With the push flag on, the same message posts code 100 and nothing else.
        assertEquals(Arrays.asList(100), codes);
    }
}
