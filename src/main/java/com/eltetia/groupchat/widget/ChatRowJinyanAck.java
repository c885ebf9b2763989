/*
 * Chat row for the mute and unmute notice that RedPacketUtil.receiveJinyanAckMessage saves. It
 * inflates its layout only when is_jinyan_ack is set. The shown text comes from the zf_jinyan
 * attribute rather than the message body.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.eltetia.kim.R;

public class ChatRowJinyanAck extends EaseChatRow {
    private TextView mTvMessage;

    public ChatRowJinyanAck(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // onFindViewById expects ease_tv_money_msg from this layout.
        if(message.getBooleanAttribute("is_jinyan_ack", false)){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_jinyan_ack_message : R.layout.em_row_jinyan_ack_message, this);
        }
    }

    @Override
    protected void onFindViewById() {
        mTvMessage= (TextView) findViewById(R.id.ease_tv_money_msg);
    }

    @Override
    protected void onSetUpView() {
        // Missing zf_jinyan reads as false and shows the "mute lifted" text, matching the body
        // receiveJinyanAckMessage writes.
        if(message.getBooleanAttribute("zf_jinyan",false)) {
            mTvMessage.setText("管理员已经禁止所有成员发言");
        }else{
            mTvMessage.setText("管理员已经解除所有成员禁言");
        }
    }

    /**
     * Nothing changes on update, because the text depends only on attributes.
     */
    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
