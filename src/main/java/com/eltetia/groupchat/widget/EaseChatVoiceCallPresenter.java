/*
 * Shows call-record messages as ordinary text rows with a call icon to the left of the text; the
 * icon is picked from whether the message is a video call and whether this side sent it.
 */
package com.eltetia.groupchat.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.eltetia.easeui.widget.chatrow.EaseChatRow;
import com.eltetia.easeui.widget.chatrow.EaseChatRowText;
import com.eltetia.easeui.widget.presenter.EaseChatRowPresenter;
import com.eltetia.kim.R;
import com.hyphenate.chat.EMMessage;

/**
 * 语音/视频通话记录行: 文字前加通话图标
 */
public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowVoiceCall(cxt, message, position, adapter);
    }

    static class ChatRowVoiceCall extends EaseChatRowText {
        ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onSetUpView() {
            // Lets the text row fill in the text first; the icon is then added to the same view.
            super.onSetUpView();
            boolean send = message.direct() == EMMessage.Direct.SEND;
            // A message without the is_video_call attribute counts as a voice call; e.g. a
            // received message with no attribute gets ease_chat_voice_call_receive.
            int icon = message.getBooleanAttribute("is_video_call", false)
                    ? (send ? R.drawable.ease_chat_video_call_self : R.drawable.ease_chat_video_call_receive)
                    : (send ? R.drawable.ease_chat_voice_call_self : R.drawable.ease_chat_voice_call_receive);
            contentView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }
    }
}
