package com.eltetia.jobs.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltetia.easeui.widget.EaseChatInputMenu;
import com.eltetia.groupchat.ui.PickAtUserActivity;
import com.eltetia.kim.R;
import com.eltetia.ui.mainview.MainFragmentActivity;
import com.eltetia.ui.trade.MyTradeListActivity;
import com.eltetia.utils.Settings;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GroupChatJobTest extends ChatJobTest {

    /** Job 46: the group list; joining an audited group waits for the owner, an open one opens its chat. */
    @Test
    public void joinGroupFromList() throws Exception {
        logIn("13924460001");
        join("100002");
        logIn("13924460002");
        final MainFragmentActivity main = openMain();
        main.findViewById(R.id.fragment_table_dgd).performClick();
        waitFor(() -> main.findViewById(R.id.gv_index) != null && ((RecyclerView) main.findViewById(R.id.gv_index)).getChildCount() == 3);
        final RecyclerView groups = (RecyclerView) main.findViewById(R.id.gv_index);
        assertEquals("入群条件：3级及以上或充值满1000元", ((TextView) groups.getChildAt(2).findViewById(R.id.tv_desc)).getText().toString());

        joinFromList(groups.getChildAt(1));
        waitFor(() -> "已申请".equals(((TextView) groups.getChildAt(1).findViewById(R.id.btn_submit)).getText().toString()));
        assertEquals("加群已申请，等待管理员通过", toast());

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
        assertEquals(false, agree.isEnabled());
        waitFor(() -> agree.isEnabled());
        agree.performClick();
    }

    /** Job 47: a member's group chat: marquee, @-mention picked from the members, the text sent with the level badge, "平仓". */
    @Test
    public void chatInGroup() throws Exception {
        logIn("13924470001");
        join("100001");
        logIn("13924470002");
        join("100001");
        View chat = openGroupChat("100001");
        waitFor(() -> ((TextView) chat.findViewById(R.id.tv_paomadeng)).getText().toString().startsWith("群聊请文明发言"));

        EditText edit = ((EaseChatInputMenu) chat.findViewById(R.id.input_menu)).getPrimaryMenu().getEditText();
        edit.append("@");
        Activity main = (Activity) chat.getContext();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity picker = start(pick);
        final ListView members = (ListView) picker.findViewById(R.id.listview);
        waitFor(() -> members.getChildCount() == 1);
        assertEquals("139****0001", ((TextView) members.getChildAt(0)).getText().toString());
        members.performItemClick(members.getChildAt(0), 0, 0);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        edit.append("你好");
        ((EaseChatInputMenu) chat.findViewById(R.id.input_menu)).getPrimaryMenu().getChildAt(3).performClick();

        View row = lastRow(chat);
        assertEquals("@139****0001 你好", ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString());
        assertEquals("V1", ((TextView) row.findViewById(R.id.tv_userrole)).getText().toString());
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("100001").getLastMessage();
        System.out.println("ATLIST " + sent.getStringAttribute("em_at_list", "?"));

        chat.findViewById(R.id.tv_pingcang).performClick();
        assertEquals(MyTradeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
