/*
 * Supplies the chat-row factory hook: for every message it is asked about, it builds a plain text
 * row, whatever the message type, passing context, position and adapter through unchanged.
 */
package com.eltetia.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.eltetia.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.chat.EMMessage;

/**
 * 默认消息行(文字、大表情、图片、视频、文件)
 */
public class EaseChatTextPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new EaseChatRowText(cxt, message, position, adapter);
    }
}
