/*
 * Creates a ChatRowRandomPacket for each message this presenter renders, passing the context,
 * message, list position and adapter through unchanged.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.eltetia.easeui.widget.presenter.EaseChatRowPresenter;

/**
 * random packet
 *
 */
public class ChatRowRandomPacketPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowRandomPacket(cxt, message, position, adapter);
    }
}
