/*
 * Presents receipt rows for claimed red packets. The presenter builds a ChatRowRedPacketAck for
 * each message, and the row fills one text view from the message's sender, receiver and sender-id
 * attributes, worded from the current user's view.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.eltetia.easeui.widget.presenter.EaseChatRowPresenter;
import com.eltetia.kim.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * 领取红包的回执行: "X领取了你的红包"
 */
public class ChatRowRedPacketAckPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowRedPacketAck(cxt, message, position, adapter);
    }

    /**
     * Text-only row; no click handling and no status updates are set up.
     */
    static class ChatRowRedPacketAck extends EaseChatRow {
        private TextView mTvMessage;

        ChatRowRedPacketAck(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            inflater.inflate(R.layout.em_row_red_packet_ack_message, this);
        }

        @Override
        protected void onFindViewById() {
            mTvMessage = (TextView) findViewById(R.id.ease_tv_money_msg);
        }

        @Override
        protected void onSetUpView() {
            // Missing attributes fall back to empty strings, so the text still forms without
            // names.
            String sender = message.getStringAttribute("money_sender", "");
            String receiver = message.getStringAttribute("money_receiver", "");
            // Example: sender A, receiver B; if the logged-in user is money_sender_id the row
            // reads "B领取了你的红包", otherwise "B领取了A的红包".
            if (EMClient.getInstance().getCurrentUser().equals(message.getStringAttribute("money_sender_id", ""))) {
                mTvMessage.setText(receiver + "领取了你的红包");
            } else {
                mTvMessage.setText(receiver + "领取了" + sender + "的红包");
            }
        }

        /**
         * Deliberately empty because the receipt text never changes after setup.
         */
        @Override
        protected void onViewUpdate(EMMessage msg) {
        }
    }
}
