/*
 * Red-packet row for cash or points packets, reusing every hook of ChatRowRedTicketPacket except
 * layout choice.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.eltetia.kim.R;
import com.hyphenate.chat.EMMessage;

/**
 * 现金/积分红包消息行, 与券红包行相同, 只是按 is_money_msg 判断
 */
public class ChatRowRedPacket extends ChatRowRedTicketPacket {

    public ChatRowRedPacket(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // A missing is_money_msg attribute counts as false, and nothing is inflated then.
        if (message.getBooleanAttribute("is_money_msg", false)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_red_packet
                    : R.layout.em_row_sent_red_packet, this);
        }
    }
}
