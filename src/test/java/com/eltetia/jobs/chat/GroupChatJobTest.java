/*
 * Plays out group-chat flows with several accounts on one device. Each test logs in phone after
 * phone with logIn and joins groups 100001 and 100002 by request. The first account to join a
 * group owns it, and 100002 holds joins for approval. Chat screens are the main activity's chat
 * tab, opened by openGroupChat for the group stored in Settings; child screens are built from
 * started intents. The chat client and the main screen work in the background and show their own
 * notices. So nearly every check polls with waitFor and finds windows by their text. Private
 * helpers step through the rules countdown, pick from the owner's long-press bar and open group
 * info.
 */
package com.eltetia.jobs.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.api.request.chatgroup.SetChatGroupStatusRequest;
import com.eltetia.easeui.widget.EaseChatInputMenu;
import com.eltetia.groupchat.ui.PickAtUserActivity;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.utils.Settings;
import com.eltetia.widget.dialog.SelectGroupChatDialog;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GroupChatJobTest extends ChatJobTest {

    /** The group list; joining an audited group waits for the owner, an open one opens its chat. */
    @Test
    public void joinGroupFromList() throws Exception {
        // Another account joins 100002 first and becomes its owner, so the second account's
        // request has to wait for approval.
        logIn("13924460001");
        join("100002");
        logIn("13924460002");
        final MainFragmentActivity main = openMain();
        main.findViewById(R.id.fragment_table_dgd).performClick();
        // The group list fills in the background; three groups are expected, and the third shows
        // its entry condition.
        waitFor(() -> main.findViewById(R.id.gv_index) != null && ((RecyclerView) main.findViewById(R.id.gv_index)).getChildCount() == 3);
        final RecyclerView groups = (RecyclerView) main.findViewById(R.id.gv_index);
        assertEquals("入群条件：3级及以上或充值满1000元", ((TextView) groups.getChildAt(2).findViewById(R.id.tv_desc)).getText().toString());

        // Joining the audited group turns its button into 已申请 and shows a toast saying the request
        // awaits the administrator.
        joinFromList(groups.getChildAt(1));
        waitFor(() -> "已申请".equals(((TextView) groups.getChildAt(1).findViewById(R.id.btn_submit)).getText().toString()));
        assertEquals("加群已申请，等待管理员通过", toast());

        // Joining the open group switches straight to its chat and stores 100001 under userId.
        joinFromList(groups.getChildAt(0));
        waitFor(() -> main.findViewById(R.id.message_list) != null);
        assertEquals("黄金交流群", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("100001", Settings.getVal("userId"));
    }

    /** The rules popup counts down five seconds before it lets the user agree. */
    private static void joinFromList(View row) throws Exception {
        row.findViewById(R.id.iv_submit).performClick();
        PopupWindow rules = latestPopup();
        final View agree = rules.getContentView().findViewById(R.id.btn_done);
        // The agree button starts disabled during the countdown; waitFor polls until it is
        // enabled, so each join takes about five seconds.
        assertEquals(false, agree.isEnabled());
        waitFor(() -> agree.isEnabled());
        agree.performClick();
    }

    /** A member's group chat: marquee, @-mention picked from the members, the text sent with the level badge, "平仓". */
    @Test
    public void chatInGroup() throws Exception {
        logIn("13924470001");
        join("100001");
        // 群主先在这台手机上打开过群聊（存下"群主"）
        openGroupChat("100001");
        // Waits until the owner's role name has been stored on this device before switching
        // accounts.
        waitFor(() -> "群主".equals(Settings.getVal("zfuserrole_name")));
        logIn("13924470002");
        join("100001");
        View chat = openGroupChat("100001");
        waitFor(() -> ((TextView) chat.findViewById(R.id.tv_paomadeng)).getText().toString().startsWith("群聊请文明发言"));

        EditText edit = ((EaseChatInputMenu) chat.findViewById(R.id.input_menu)).getPrimaryMenu().getEditText();
        // Typing @ starts the member picker for a result; its intent is taken from the main
        // activity and the picker is built by hand.
        edit.append("@");
        Activity main = (Activity) chat.getContext();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity picker = start(pick);
        final ListView members = (ListView) picker.findViewById(R.id.listview);
        // The only member offered is the owner, shown by his masked phone.
        waitFor(() -> members.getChildCount() == 1);
        assertEquals("139****0001", ((TextView) members.getChildAt(0)).getText().toString());
        members.performItemClick(members.getChildAt(0), 0, 0);
        // The picker's result is passed back to the main activity by hand, which puts the mention
        // into the edit text.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        edit.append("你好");
        ((EaseChatInputMenu) chat.findViewById(R.id.input_menu)).getPrimaryMenu().getChildAt(3).performClick();

        View row = lastRow(chat);
        assertEquals("@139****0001 你好", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
        // The row shows the text after the mention and the sender's level badge V1.
        assertEquals("V1", ((TextView) row.findViewById(R.id.tv_userrole)).getText().toString());
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("100001").getLastMessage();
        // The sent message carries the owner's id in em_at_list as a one-element JSON array.
        assertEquals("[\"" + EMClient.getInstance().groupManager().getGroup("100001").getOwner() + "\"]", sent.getStringAttribute("em_at_list", ""));

        // The 平仓 button opens MyTradeListActivity.
        chat.findViewById(R.id.tv_pingcang).performClick();
        assertEquals(MyTradeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The owner sends a member "神游", blacklists him, mutes and frees the group, and removes another member. */
    @Test
    public void moderateGroup() throws Exception {
        // 13924480001 joins first and owns the group; 13924480002 joins last and stays logged in
        // to send a message.
        logIn("13924480001");
        join("100001");
        logIn("13924480003");
        join("100001");
        logIn("13924480002");
        join("100001");
        View chat = openGroupChat("100001");
        EaseChatInputMenu input = (EaseChatInputMenu) chat.findViewById(R.id.input_menu);
        input.getPrimaryMenu().getEditText().append("大家好");
        input.getPrimaryMenu().getChildAt(3).performClick();
        // The sender's user id, used below to pick out his messages.
        String member = Settings.getUserInfoData().getId();

        logIn("13924480001");
        // 聊天服务器把成员的消息推到群主的手机上
        for (EMMessage message : EMClient.getInstance().chatManager().getConversation("100001").getAllMessages()) {
            // Only the member's messages change direction; all others are left as they are.
            if (message.getFrom().equals(member)) message.setDirection(EMMessage.Direct.RECEIVE);
        }
        chat = openGroupChat("100001");
        // Waits until the owner-only 全员禁言 item appears, which shows the chat knows this user owns
        // the group.
        menu(chat, "全员禁言");
        View bubble = lastRow(chat).findViewById(R.id.bubble);
        assertEquals("大家好", text(bubble, R.id.tv_chatcontent));
        // 神游 needs no confirmation, while 拉黑 needs a confirmation popup before its toast.
        action(bubble, "神游");
        waitFor(() -> "神游成功".equals(toastText()));
        action(bubble, "拉黑");
        popup(R.id.tv_message, "确定要拉黑此用户?").findViewById(R.id.btn_done).performClick();
        waitFor(() -> "加入黑名单成功".equals(toastText()));

        clickMenu(chat, "全员禁言");
        waitFor(() -> "禁言成功".equals(toastText()));
        // 解除禁言 only appears in the panel once the mute has taken effect; menu waits for it.
        clickMenu(chat, "解除禁言");
        waitFor(() -> "解禁成功".equals(toastText()));

        Activity info = openInfo(chat);
        tap(info.findViewById(R.id.layout_more));
        Activity all = startedFrom(info);
        final RecyclerView members = (RecyclerView) all.findViewById(R.id.gv_index);
        // Two members are listed, and the second row is 13924480003's masked phone.
        waitFor(() -> members.getChildCount() == 2);
        assertEquals("139****0003", text(members.getChildAt(1), R.id.tv_title));
        // 群主身份由后台线程查到，之后长按才有移出的确认框
        waitFor(() -> {
            members.getChildAt(1).performLongClick();
            return findPopup(R.id.tv_message, "您确定将") != null;
        });
        View confirm = popup(R.id.tv_message, "您确定将");
        assertEquals("您确定将139****0003移出群聊？", text(confirm, R.id.tv_message));
        confirm.findViewById(R.id.btn_done).performClick();
        // Removal is confirmed both by the toast and by the list shrinking to one row; the title
        // count follows.
        waitFor(() -> "移出群成功".equals(toastText()) && members.getChildCount() == 1);
        assertEquals("更多群成员（1）", text(all, R.id.navigation_title));
    }

    /** Long-presses a member's message and taps this item of the owner's action bar. */
    private static void action(View bubble, String item) throws Exception {
        // Every window is searched for a TextView whose text equals the item and whose parent's
        // first child reads 私聊, so only the owner's action bar matches; the array lets the lambda
        // hand out the view it found.
        bubble.performLongClick();
        final TextView[] label = new TextView[1];
        waitFor(() -> {
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                ArrayList<View> found = new ArrayList<>();
                root.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
                // 操作条的第一项总是"私聊"
                for (View view : found) {
                    ViewGroup bar = (ViewGroup) view.getParent();
                    if (((TextView) view).getText().toString().equals(item) && bar.getChildAt(0) instanceof TextView
                            && "私聊".equals(((TextView) bar.getChildAt(0)).getText().toString())) label[0] = (TextView) view;
                }
            }
            return label[0] != null;
        });
        label[0].performClick();
    }

    /** A member's group info (name, notice, members) and all members; he leaves, and the owner sees one member. */
    @Test
    public void groupInfoAndLeave() throws Exception {
        logIn("13924530001");
        join("100001");
        logIn("13924530002");
        join("100001");
        View chat = openGroupChat("100001");
        Activity info = openInfo(chat);
        final RecyclerView members = (RecyclerView) info.findViewById(R.id.gv_index);
        // Members and group name load separately, so both are waited for before the title is
        // checked.
        waitFor(() -> members.getChildCount() == 2 && !text(info, R.id.tv_groupname).isEmpty());
        assertEquals("群聊信息(2)", text(info, R.id.navigation_title));
        assertEquals("黄金交流群", text(info, R.id.tv_groupname));
        assertEquals("黄金行情交流，入群免审核", text(info, R.id.tv_groupnotice));
        assertEquals("139****0001", text(members.getChildAt(0), R.id.tv_title));
        assertEquals("139****0002", text(members.getChildAt(1), R.id.tv_title));
        tap(info.findViewById(R.id.layout_more));
        Activity all = startedFrom(info);
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.gv_index)).getChildCount() == 2);
        assertEquals("更多群成员（2）", text(all, R.id.navigation_title));
        // Closes the all-members screen so the info screen is on top again.
        all.finish();

        // Leaving asks for confirmation; once confirmed, the info screen finishes.
        tap(info.findViewById(R.id.btn_submit));
        popup(R.id.tv_message, "您确定要退出该群?").findViewById(R.id.btn_done).performClick();
        waitFor(() -> info.isFinishing());
        // 群聊页回到群列表
        Activity main = (Activity) chat.getContext();
        // Back on the group list, the input menu is hidden and userId is stored as the empty
        // string.
        waitFor(() -> main.findViewById(R.id.tv_title_chat) != null && main.findViewById(R.id.tv_title_chat).isShown());
        assertEquals(false, chat.findViewById(R.id.input_menu).isShown());
        assertEquals("", Settings.getVal("userId"));

        logIn("13924530001");
        // The owner's info then counts one member.
        Activity owner = openInfo(openGroupChat("100001"));
        waitFor(() -> "群聊信息(1)".equals(text(owner, R.id.navigation_title)));
    }

    /** The owner of an audited group lets an applicant in. */
    @Test
    public void auditJoinRequest() throws Exception {
        // 13924540001 owns the audited group and 13924540002 applies; the owner then opens the
        // chat again.
        logIn("13924540001");
        join("100002");
        logIn("13924540002");
        join("100002");
        logIn("13924540001");
        View chat = openGroupChat("100002");
        Activity info = openInfo(chat);
        // The audit row is shown only to the owner; wait for it, the group name and the pending
        // count.
        waitFor(() -> info.findViewById(R.id.layout_shenhe).getVisibility() == View.VISIBLE && !text(info, R.id.tv_groupname).isEmpty()
                && text(info, R.id.tv_groupshenhe).startsWith("待审核人数"));
        assertEquals("待审核人数1", text(info, R.id.tv_groupshenhe));
        assertEquals("群聊信息(1)", text(info, R.id.navigation_title));
        tap(info.findViewById(R.id.layout_shenhe));
        Activity audit = startedFrom(info);
        // rows leaves out header and footer views and builds each row from the adapter.
        final ListView list = ((STBaseTableActivity) audit).getListView();
        waitFor(() -> rows(list).length == 1);
        View row = rows(list)[0];
        assertEquals("139****0002", text(row, R.id.tv_username));
        assertEquals(text(info, R.id.tv_groupname), text(row, R.id.tv_groupname));
        // Both amount fields show 0.00 for a new account.
        assertEquals("0.00", text(row, R.id.tv_baozhengjin));
        assertEquals("0.00", text(row, R.id.tv_chongzhi));
        row.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> "审核成功，已通过".equals(toastText()));
        // An approved request leaves the audit list.
        waitFor(() -> rows(list).length == 0);

        Activity again = openInfo(chat);
        waitFor(() -> "群聊信息(2)".equals(text(again, R.id.navigation_title)));
        // Reopened, the info shows two members and nothing pending.
        assertEquals("待审核人数0", text(again, R.id.tv_groupshenhe));
    }

    /** Sharing a picture to a group offers the groups the user joined; a muted one refuses, the other gets the picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickGroupToShare() throws Exception {
        // One account joins both groups, owning each, and mutes 100002 with a request sent
        // straight to the server.
        logIn("13924550001");
        join("100001");
        join("100002");
        SetChatGroupStatusRequest mute = new SetChatGroupStatusRequest();
        mute.setForbid(true);
        mute.setGroupId("100002");
        send(mute, true);
        // 有外部存储的手机（分享的图片先存在那里）
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainFragmentActivity main = openMain();
        // 晒单的分享面板上点"群"时 ShareUtil 这样打开它
        SelectGroupChatDialog dialog = new SelectGroupChatDialog(main, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        dialog.show();
        final RecyclerView groups = (RecyclerView) dialog.findViewById(R.id.gv_index);
        // The dialog lists only the joined groups, each with its status: 聊天中 for the open one and
        // 禁言中 for the muted one.
        waitFor(() -> groups.getChildCount() == 2);
        assertEquals("黄金交流群", text(groups.getChildAt(0), R.id.tv_name));
        assertEquals("聊天中", text(groups.getChildAt(0), R.id.btn_add_already));
        assertEquals("禁言中", text(groups.getChildAt(1), R.id.btn_add_already));

        groups.getChildAt(1).performClick();
        // Tapping the muted group is refused with a toast.
        assertEquals("该群禁言中，请稍候再分享", toastText());
        groups.getChildAt(0).performClick();
        // Tapping the open group closes the dialog; a confirmation naming the group follows.
        assertEquals(false, dialog.isShowing());
        // 发给这个群的确认框
        tap(popup(R.id.tv_name, "黄金交流群").findViewById(R.id.btn_done));
        // The image is sent in the background; wait until the conversation exists and its last
        // message is an image.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation("100001") != null
                && EMClient.getInstance().chatManager().getConversation("100001").getLastMessage() != null
                && EMClient.getInstance().chatManager().getConversation("100001").getLastMessage().getType() == EMMessage.Type.IMAGE);
        // The image message carries the sender's masked phone as zfusername.
        assertEquals("139****0001", EMClient.getInstance().chatManager().getConversation("100001").getLastMessage().getStringAttribute("zfusername"));
        // Waits for a window whose cancel button reads 返回 before the chat is opened.
        popup(R.id.btn_cancel, "返回");
        // 群聊里画出这张图片（运行命令的 NATIVE 图形）
        assertEquals(View.VISIBLE, lastRow(openGroupChat("100001")).findViewById(R.id.iv_chatimage).getVisibility());
    }

    /** The chat's title bar opens the group info. */
    private static Activity openInfo(View chat) throws Exception {
        // 聊天页先从聊天服务器取到群
        final String group = Settings.getVal("userId");
        waitFor(() -> EMClient.getInstance().groupManager().getGroup(group) != null);
        // The right-hand icon of the title bar starts the info screen, which is built from the
        // intent recorded on the chat's activity.
        chat.findViewById(R.id.iv_right).performClick();
        return startedFrom(chat.getContext());
    }
}
