/*
 * Shows one conversation's messages in a list, read from the chat SDK's conversation object. init
 * fetches the conversation, keeps the optional row provider and attaches the adapter; it must come
 * before refresh or refreshSelectLast, because both dereference the conversation. Both refresh
 * methods post to the main thread, re-read all messages, mark them read and notify the adapter. A
 * provider may supply a presenter for each row, with the text presenter as fallback, and each
 * presenter is stored as its row view's tag for reuse.
 */
package com.eltetia.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.eltetia.easeui.utils.EaseCommonUtils;
import com.eltetia.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.eltetia.easeui.widget.presenter.EaseChatRowPresenter;
import com.eltetia.easeui.widget.presenter.EaseChatTextPresenter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Collections;
import java.util.List;

/**
 * 一个会话的消息列表。refresh 可在任意线程调用, 在主线程重新读取会话里的消息。
 */
public class EaseChatMessageList extends ListView {
    public interface MessageListItemClickListener {
        /**
         * @return true 表示已处理
         */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View view);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username, String nickname);
    }

    /** 默认行: 发出的、收到的 */
    private static final int BUILTIN_TYPE_COUNT = 2;

    private EMConversation conversation;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;
    /**
     * Empty until the first reload, so the adapter can be attached before any messages are read.
     */
    private List<EMMessage> messages = Collections.emptyList();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two built-in types plus one per custom type; every value getItemViewType returns
            // must be below this count.
            return BUILTIN_TYPE_COUNT + (customRowProvider != null ? customRowProvider.getCustomChatRowTypeCount() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int type = customRowProvider != null ? customRowProvider.getCustomChatRowType(message) : 0;
            // Custom types start at 1 and map after the built-ins: custom type 1 becomes view type
            // 2 and custom type 3 becomes 4.
            if (type > 0) {
                return BUILTIN_TYPE_COUNT + type - 1;
            }
            // Non-custom messages split by direction: sent is 0, everything else is 1.
            return message.direct() == EMMessage.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRowPresenter presenter = customRowProvider != null
                    ? customRowProvider.getCustomChatRow(message, position, this) : null;
            if (presenter == null) {
                presenter = new EaseChatTextPresenter();
            }
            // 同一行类型可能对应不同的 presenter, 只复用同类 presenter 建的行
            if (convertView != null && convertView.getTag() != null && convertView.getTag().getClass() == presenter.getClass()) {
                // Keeps the recycled row's own presenter so setup updates the row it created; the
                // presenter just made is discarded.
                presenter = (EaseChatRowPresenter) convertView.getTag();
            } else {
                // createChatRow also stores the new row inside the presenter, which setup below
                // relies on.
                convertView = presenter.createChatRow(getContext(), message, position, this);
                convertView.setTag(presenter);
            }
            // Runs on every bind, new or reused, so the row always reflects this message and
            // position.
            presenter.setup(message, position, itemClickListener);
            return convertView;
        }
    };

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        // The final true is the create-if-missing flag, so a new chat still gets a conversation.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        customRowProvider = customChatRowProvider;
        setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        });
    }

    /**
     * 刷新并滚到最后一条
     */
    public void refreshSelectLast() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                reload();
                // After reload, the last index is the newest message.
                setSelection(messages.size() - 1);
            }
        });
    }

    private void reload() {
        // Messages are read again on each refresh, and every refresh also marks them all read, so
        // showing the list counts as reading it.
        messages = conversation.getAllMessages();
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
    }
}
