/*
 * Chat row for the "member arrived" notice that RedPacketUtil.receiveNewAddAckMessage saves,
 * quoting zfusername. For group admins, per the is_groupchat_admin setting, the text is
 * highlighted. Tapping it stores the member's id, nickname and chat type in Settings, then
 * broadcasts RECEIVE_CHAT_DETAIL. For other users the text is muted and taps do nothing.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.eltetia.kim.R;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.Settings;

public class ChatRowNewAddAck extends EaseChatRow {
    private TextView mTvMessage;

    public ChatRowNewAddAck(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        if(message.getBooleanAttribute("is_newadd_ack", false)){
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.em_row_newadd_ack_message : R.layout.em_row_newadd_ack_message, this);
        }
    }

    @Override
    protected void onFindViewById() {
        mTvMessage= (TextView) findViewById(R.id.ease_tv_money_msg);
    }

    @Override
    protected void onSetUpView() {
        // A missing name gives an empty pair of quotes before "来了".
        String toUser=message.getStringAttribute("zfusername", "");
        // The admin setting is read each time the view is set up.
        if(Settings.getBoolean("is_groupchat_admin")){//展示奖励
            mTvMessage.setTextColor(getResources().getColor(R.color.zfeg_price_text));
            mTvMessage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Settings must be written before the broadcast below, because the receiver
                    // gets an empty Bundle and has only these values.
                    Settings.setVal("userId", message.getFrom());
                    Settings.setVal("nickname", message.getStringAttribute("zfusername", ""));
                    Settings.setVal("chatType", 1);//单聊
                    ReceiverUtils.sendReceiver(ReceiverUtils.RECEIVE_CHAT_DETAIL, new Bundle());// 发送赏钱界面
                }
            });
        }else{//隐藏奖励
            mTvMessage.setTextColor(getResources().getColor(R.color.zfeg_font_second));
            // An empty listener, not none, keeps the text clickable, so taps are absorbed.
            mTvMessage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        mTvMessage.setText("“"+toUser+"”来了");
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }
}
