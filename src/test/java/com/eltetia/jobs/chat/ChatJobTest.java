package com.eltetia.jobs.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.request.chatgroup.AddGroupRequest;
import com.eltetia.easeui.widget.EaseChatInputMenu;
import com.eltetia.kim.R;
import com.eltetia.stub.StubServer;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.Settings;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Group chat jobs: each test starts with fresh groups (the first to join a group is its owner). */
public abstract class ChatJobTest extends StubTest {

    @Before
    public void freshGroups() throws Exception {
        server.stop();
        server = StubServer.startHttps();
    }

    /** Logs out of the chat client (as "退出账号" does) and logs in as a new user. */
    static void logIn(String phone) throws Exception {
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        Settings.clearUserInfo();
        registerAndLogin(phone, "pass123");
    }

    static void join(String groupId) throws Exception {
        AddGroupRequest request = new AddGroupRequest();
        request.setChatGroupId(groupId);
        send(request, true);
    }

    /** The main screen, settled (user info saved, chat client logged in). */
    static MainFragmentActivity openMain() throws Exception {
        final MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        waitFor(() -> Settings.getUserInfoData() != null && com.hyphenate.chat.EMClient.getInstance().getCurrentUser().equals(Settings.getUserInfoData().getId()));
        return main;
    }

    /** The group chat tab with the group the user joined before (join stores it as Settings userId). */
    static View openGroupChat(String groupId) throws Exception {
        Settings.setVal("userId", groupId);
        Settings.setVal("chatType", 2);
        final MainFragmentActivity main = openMain();
        main.findViewById(R.id.fragment_table_dgd).performClick();
        waitFor(() -> main.findViewById(R.id.message_list) != null);
        return main.findViewById(R.id.drawerLayout);
    }

    /** The text of the app's last toast (ToastHelper's own view). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the item with this label in the chat's "+" panel. */
    static void clickMenu(View chat, String label) throws Exception {
        final EaseChatInputMenu input = (EaseChatInputMenu) chat.findViewById(R.id.input_menu);
        final GridView menu = (GridView) input.getChildAt(2);
        waitFor(() -> position(menu.getAdapter(), label) >= 0);
        int i = position(menu.getAdapter(), label);
        menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
    }

    static int position(ListAdapter adapter, String label) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((TextView) adapter.getView(i, null, null)).getText().toString().equals(label)) return i;
        }
        return -1;
    }

    /** The last row of the chat's message list. */
    static View lastRow(View chat) throws Exception {
        final ListView list = (ListView) chat.findViewById(R.id.message_list);
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(list.getChildCount() - 1);
    }

    static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
