/*
 * Lists local chat conversations, most recent message first, with unread counts and a preview of
 * the last message. refresh rebuilds the list from the chat SDK whenever the view is attached and
 * whenever the hosting fragment calls it. A tap stores the conversation id, chat type and display
 * name in Settings, then sends the chat-detail broadcast so the receiver can open it. Names come
 * from the group list for groups and from the local contact database for private chats.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetia.groupchat.db.DemoDBManager;
import com.eltetia.groupchat.db.UserSingle;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 本地会话列表, 最近的在前。点击后通过广播 23 打开该会话。
 */
public class ConversationListView extends ListView {
    /**
     * Only conversations with a last message are kept, so getView and the sort can read it without
     * a null check.
     */
    private final List<EMConversation> conversations = new ArrayList<>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycles cells and inflates the two-line system layout only when there is
                // nothing to reuse.
                convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            EMConversation conversation = getItem(position);
            // Example: 3 unread gives "name（3）", while 0 adds no suffix.
            int unread = conversation.getUnreadMsgCount();
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getName(conversation)
                    + (unread > 0 ? "（" + unread + "）" : ""));
            EMMessage last = conversation.getLastMessage();
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(last.getBody() instanceof EMTextMessageBody
                    ? ((EMTextMessageBody) last.getBody()).getMessage() : "[" + last.getType() + "]");
            return convertView;
        }
    };

    public ConversationListView(Context context) {
        this(context, null);
    }

    public ConversationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Goes through the parent so header rows are counted: header positions don't yield
                // an EMConversation and fail the check below.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof EMConversation) {
                    EMConversation conversation = (EMConversation) item;
                    Settings.setVal("userId", conversation.conversationId());
                    // Private chats are stored as 1, every other conversation type as 2.
                    Settings.setVal("chatType", conversation.getType() == EMConversation.EMConversationType.Chat ? 1 : 2);
                    Settings.setVal("nickname", getName(conversation));
                    // Settings must be written before the broadcast, because the receiver reads
                    // the chosen conversation from there.
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_DETAIL, new Bundle());
                }
            }
        });
    }

    /**
     * 群用群名, 私聊用本地保存的昵称, 都没有时用 id
     */
    private String getName(EMConversation conversation) {
        // Private chats read the per-user database, so its file follows the current chat user.
        String id = conversation.conversationId();
        if (conversation.getType() == EMConversation.EMConversationType.Chat) {
            UserSingle user = DemoDBManager.getInstance().getUserSingle(id);
            return user != null ? user.getNickname() : id;
        }
        EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
        return group != null ? group.getGroupName() : id;
    }

    public void refresh() {
        conversations.clear();
        // Rebuilds the whole list from scratch, dropping conversations whose last message is null.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // b is compared against a for newest-first order: times 200 and 100 put 200 first.
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Filling on attach means the list already has data before the first resume.
        refresh();
    }
}
