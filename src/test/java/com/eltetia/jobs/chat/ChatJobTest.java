package com.eltetia.jobs.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.StubTest;
import com.eltetia.api.request.chatgroup.AddGroupRequest;
import com.eltetia.easeui.widget.EaseChatInputMenu;
import com.eltetia.kim.R;
import com.eltetia.kim.db.DBHelper;
import com.eltetia.stub.StubServer;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.utils.Settings;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Group chat jobs: each test starts with fresh groups (the first to join a group is its owner). */
public abstract class ChatJobTest extends StubTest {

    /**
     * A new stub server per test starts with no members, so whoever joins a group first in a test
     * is its owner.
     */
    @Before
    public void freshGroups() throws Exception {
        server.stop();
        server = StubServer.startHttps();
        // 新装的应用没有红包记录（新的替身又从 1000 起给红包编号）
        Field db = DBHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        // Nulling the static instance means the next use of DBHelper has to build a new one
        // instead of reusing the last test's.
        db.set(null, null);
    }

    /** Logs out of the chat client (as "退出账号" does) and logs in as a new user. */
    public static void logIn(String phone) throws Exception {
        // The callbacks are empty; the test does not wait for the logout to finish.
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
        // The saved user must be cleared before registering, or the old user's data would remain.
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
        // Settled means the saved user and the chat client's current user are the same id; until
        // then the previous user's chat login may still be active.
        waitFor(() -> Settings.getUserInfoData() != null && com.hyphenate.chat.EMClient.getInstance().getCurrentUser().equals(Settings.getUserInfoData().getId()));
        return main;
    }

    /** The group chat tab with the group the user joined before (join stores it as Settings userId). */
    static View openGroupChat(String groupId) throws Exception {
        // Both values must be set before the main screen opens, since the group chat tab reads
        // them when it opens.
        Settings.setVal("userId", groupId);
        Settings.setVal("chatType", 2);
        final MainFragmentActivity main = openMain();
        main.findViewById(R.id.fragment_table_dgd).performClick();
        waitFor(() -> main.findViewById(R.id.message_list) != null);
        return main.findViewById(R.id.drawerLayout);
    }

    /** The text of the app's last toast (ToastHelper's own view). */
    static String toast() {
        // The toast carries its own view, so its text is read from toast_text in that view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /** The showing window (popup, dialog) with a text of this id starting so; null if none. The main screen pops its own notices meanwhile. */
    static View findPopup(int id, String text) {
        // The first window whose view of this id starts with the text wins; a prefix lets callers
        // match messages that end with a name or a number.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(id);
            if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return root;
        }
        return null;
    }

    static View popup(int id, String text) throws Exception {
        waitFor(() -> findPopup(id, text) != null);
        // Looked up again, because the wait only reports that a match exists.
        return findPopup(id, text);
    }

    static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the item with this label in the chat's "+" panel. */
    static void clickMenu(View chat, String label) throws Exception {
        final GridView menu = menu(chat, label);
        int i = position(menu.getAdapter(), label);
        menu.performItemClick(null, i, menu.getAdapter().getItemId(i));
    }

    /** The chat's "+" panel, once it holds this item (the owner's items come when the chat knows he owns the group). */
    static GridView menu(View chat, String label) throws Exception {
        final EaseChatInputMenu input = (EaseChatInputMenu) chat.findViewById(R.id.input_menu);
        // Child 2 of the input menu is taken to be the "+" panel grid; a change in the menu's
        // child order breaks this.
        final GridView menu = (GridView) input.getChildAt(2);
        waitFor(() -> position(menu.getAdapter(), label) >= 0);
        return menu;
    }

    static int position(ListAdapter adapter, String label) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item view is built anew and must be a TextView.
            if (((TextView) adapter.getView(i, null, null)).getText().toString().equals(label)) return i;
        }
        // -1 when the label is absent; menu() waits until this becomes 0 or more.
        return -1;
    }

    /** The last row of the chat's message list, once the list shows every message of the group. */
    static View lastRow(View chat) throws Exception {
        final ListView list = (ListView) chat.findViewById(R.id.message_list);
        final String group = Settings.getVal("userId");
        // The last child is the newest message only when the adapter holds every message of the
        // conversation and the last item is visible.
        waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getCount() == EMClient.getInstance().chatManager().getConversation(group).getAllMessages().size()
                && list.getLastVisiblePosition() == list.getAdapter().getCount() - 1);
        return list.getChildAt(list.getChildCount() - 1);
    }

    /** The last shown dialog of this kind (the main screen may show its own notices meanwhile). */
    static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog, so a later dialog of the same kind wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i))) return type.cast(dialogs.get(i));
        }
        return null;
    }

    /** ButterKnife's click listeners take one tap until the main looper runs again. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The rows of a list under its headers. */
    static View[] rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        int headers = list.getHeaderViewsCount();
        // The adapter counts headers and footers too; with 1 header, 3 items and no footer, the
        // adapter count is 4 and there are 3 rows.
        View[] rows = new View[adapter.getCount() - headers - list.getFooterViewsCount()];
        for (int i = 0; i < rows.length; i++) rows[i] = adapter.getView(headers + i, null, list);
        return rows;
    }

    static Activity start(Intent intent) throws Exception {
        // The intent's component must name an Activity class; otherwise this throws.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }
}
