/*
 * Follows one user from the retail web page's live button into the live player, and from the
 * player into trading. Chat login and granted permissions come first; the live click is made
 * through the page's android bridge only once the chat token is stored. The player is then built
 * from the started intent, and the test waits for its controls, rate cells, notice and news before
 * clicking a rate and the open and close buttons.
 */
package com.eltetia.jobs.live;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.jobs.chat.ChatJobTest;
import com.eltetia.kim.R;
import com.eltetia.live.NEVideoPlayerActivity;
import com.eltetia.ui.trade.LiveTradeActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.utils.H5Interface;
import com.eltetia.utils.Settings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LiveVideoJobTest extends StubTest {

    /** The page's live button opens the player; it plays, shows the notice and the rates, and trades from them. */
    @Test
    public void watchLiveAndTradeFromIt() throws Exception {
        // 聊天登录时取直播身份：先退出上个用户的聊天
        ChatJobTest.logIn("13800260001");
        // Granted up front so that no runtime permission request stands between the click and the
        // player.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        WebView page = openRetailPage();
        // Chat login stores rongyuntoken in Settings; the live click waits for it.
        waitFor(() -> !Settings.getVal("rongyuntoken").isEmpty());
        ((H5Interface) shadowOf(page).getJavascriptInterface("android")).onVedioLiveClick("");

        Intent play = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        assertEquals("livestream", play.getStringExtra("media_type"));
        assertEquals("138****0001", play.getStringExtra("username"));
        // The click also sets the static room name to live followed by the user's id.
        assertEquals("live" + Settings.getUserInfoData().getId(), HttpPathManager.URL_ROOMNAME);
        // Built directly rather than through a helper, so no after-test step closes this player.
        NEVideoPlayerActivity player = Robolectric.buildActivity(NEVideoPlayerActivity.class, play).setup().get();
        RecyclerView rates = (RecyclerView) player.findViewById(R.id.gv_index);
        TextView notice = (TextView) player.findViewById(R.id.tv_paomadeng);
        // Ready means the change button is visible, all four rate cells are laid out and the
        // marquee notice has text.
        waitFor(() -> player.findViewById(R.id.ib_change).getVisibility() == View.VISIBLE && rates.getChildCount() == 4
                && notice.getText().length() > 0);
        assertEquals(View.GONE, player.findViewById(R.id.icon_pic).getVisibility());
        assertEquals("今晚八点直播：黄金行情解读", notice.getText().toString());
        // 直播间的资讯列表：摘要和作者
        waitFor(() -> texts(player, R.id.tv_author).equals(Arrays.asList("李 明")));
        assertEquals(Arrays.asList("每晚八点，分析师解读当日金价"), texts(player, R.id.tv_content));

        // Picking the second rate cell selects XAG, which the open-position button passes on to
        // the live trade screen.
        rates.getChildAt(1).performClick();
        player.findViewById(R.id.tv_jiancang).performClick();
        Intent trade = shadowOf(player).getNextStartedActivity();
        assertEquals(LiveTradeActivity.class.getName(), trade.getComponent().getClassName());
        assertEquals("XAG", trade.getStringExtra("code"));
        // Idling first lets the first start settle before the close-position button opens the
        // user's trade list.
        shadowOf(Looper.getMainLooper()).idle();
        player.findViewById(R.id.tv_pingcang).performClick();
        assertEquals(MyTradeListActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
