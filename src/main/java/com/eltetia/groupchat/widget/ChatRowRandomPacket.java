package com.eltetia.groupchat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.eltetia.groupchat.utils.RedPacketUtil;
import com.eltetia.kim.R;
import com.hyphenate.chat.EMMessage;

/**
 * 随机红包消息行, 与券红包行相同, 换用随机红包的布局和气泡背景
 */
public class ChatRowRandomPacket extends ChatRowRedTicketPacket {

    public ChatRowRandomPacket(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Only messages recognised as random red packets get a layout; for others nothing is
        // inflated here.
        if (RedPacketUtil.isRandomRedPacket(message)) {
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_received_random_packet
                    : R.layout.em_row_sent_random_packet, this);
        }
    }

    @Override
    protected void onSetUpView() {
        // The parent runs first, so the background set below is the one that remains.
        super.onSetUpView();
        // bubbleLayout may be null when no layout was inflated, and the background is then left
        // alone.
        if (bubbleLayout != null) {
            bubbleLayout.setBackgroundResource(message.direct() == EMMessage.Direct.SEND ? R.drawable.em_random_chatto_bg
                    : R.drawable.em_random_chatfrom_bg);
        }
    }
}
