/*
 * Renders a chat message as a recall notice row: the presenter's factory method builds a
 * ChatRowRecall, which inflates its own layout, looks up one text view and shows the message's
 * text body in it.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.eltetia.easeui.widget.presenter.EaseChatRowPresenter;
import com.eltetia.kim.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 撤回提示行, 显示消息的文字(如"管理员撤回了成员X的消息")
 */
public class EaseChatRecallPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowRecall(cxt, message, position, adapter);
    }

    static class ChatRowRecall extends EaseChatRow {
        private TextView mTvMessage;

        ChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            inflater.inflate(R.layout.em_row_recall_message, this);
        }

        @Override
        protected void onFindViewById() {
            // Stores the text view that onSetUpView writes to, so that method depends on this one
            // having run first.
            mTvMessage = (TextView) findViewById(R.id.ease_tv_money_msg);
        }

        @Override
        protected void onSetUpView() {
            // Assumes a text body; any other body type fails this cast with a ClassCastException.
            mTvMessage.setText(((EMTextMessageBody) message.getBody()).getMessage());
        }

        @Override
        protected void onViewUpdate(EMMessage msg) {
        }
    }
}
