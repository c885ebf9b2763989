/*
 * The default row: it picks the received or sent layout by message direction and shows a message
 * as text, an image, or both. onSetUpView derives at most one text, one drawable id and one bitmap
 * from the body type, then shows only the views that got a value. onViewUpdate shows a spinner
 * while the message is sending and a failure mark once it has failed.
 */
package com.eltetia.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetia.easeui.EaseUI;
import com.eltetia.easeui.domain.EaseEmojicon;
import com.eltetia.easeui.utils.EaseSmileUtils;
import com.eltetia.kim.R;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;

/**
 * 默认消息行: 文字(含表情)、大表情、图片、视频、文件; 其他类型只显示类型名
 */
public class EaseChatRowText extends EaseChatRow {
    protected TextView contentView;
    private ImageView imageView;

    public EaseChatRowText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Direction is fixed when the row is built, which is why the list gives sent and received
        // messages separate view types.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.ease_row_received_message
                : R.layout.ease_row_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        imageView = (ImageView) findViewById(R.id.iv_chatimage);
    }

    @Override
    protected void onSetUpView() {
        // All three start empty so every body type resets both views, which matters for recycled
        // rows.
        CharSequence text = null;
        int icon = 0;
        Bitmap bitmap = null;
        if (message.getBody() instanceof EMTextMessageBody) {
            // A text message flagged as a big expression is looked up by its id; if the flag is
            // unset or the lookup returns null, it shows as text with inline emoji.
            EaseEmojicon emojicon = message.getBooleanAttribute("em_is_big_expression", false)
                    ? EaseUI.getInstance().getEmojiconInfo(message.getStringAttribute("em_expression_id", "")) : null;
            if (emojicon != null) {
                // Prefers the big icon and falls back to the small one when the big one is 0.
                icon = emojicon.getBigIcon() != 0 ? emojicon.getBigIcon() : emojicon.getIcon();
            } else {
                text = EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage());
            }
        } else if (message.getBody() instanceof EMVideoMessageBody) {
            EMVideoMessageBody body = (EMVideoMessageBody) message.getBody();
            // decodeFile yields null for a missing or undecodable file, which leaves the image
            // view hidden.
            bitmap = BitmapFactory.decodeFile(body.getLocalThumb());
            text = "[视频] " + body.getDuration() + "秒";
        } else if (message.getBody() instanceof EMImageMessageBody) {
            bitmap = BitmapFactory.decodeFile(((EMImageMessageBody) message.getBody()).getLocalUrl());
        } else if (message.getBody() instanceof EMNormalFileMessageBody) {
            text = "[文件] " + ((EMNormalFileMessageBody) message.getBody()).getFileName();
        } else {
            // Any other body type shows only its type name in brackets.
            text = "[" + message.getType() + "]";
        }
        contentView.setText(text);
        contentView.setVisibility(text != null ? VISIBLE : GONE);
        // No branch sets both a drawable id and a bitmap, so at most one of them is shown.
        if (icon != 0) {
            imageView.setImageResource(icon);
        } else {
            imageView.setImageBitmap(bitmap);
        }
        imageView.setVisibility(icon != 0 || bitmap != null ? VISIBLE : GONE);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        if (progressBar != null) {
            // CREATE and INPROGRESS both count as sending.
            progressBar.setVisibility(msg.status() == EMMessage.Status.INPROGRESS
                    || msg.status() == EMMessage.Status.CREATE ? VISIBLE : GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        }
    }
}
