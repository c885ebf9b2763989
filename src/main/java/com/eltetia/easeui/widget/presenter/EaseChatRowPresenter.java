/*
 * Creates a message row through the subclass's onCreateChatRow and keeps it, so later setup calls
 * rebind that same row. createChatRow must run before setup, which uses the kept row; the message
 * list stores each presenter as its row's tag to keep the pair together.
 */
package com.eltetia.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.eltetia.easeui.widget.EaseChatMessageList;
import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.chat.EMMessage;

/**
 * 创建并填充一种消息行
 */
public abstract class EaseChatRowPresenter {
    /**
     * One presenter holds one row; another createChatRow call replaces it.
     */
    private EaseChatRow chatRow;

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter);

    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        chatRow = onCreateChatRow(cxt, message, position, adapter);
        return chatRow;
    }

    public void setup(EMMessage message, int position, EaseChatMessageList.MessageListItemClickListener listener) {
        chatRow.setUpView(message, position, listener);
    }
}
