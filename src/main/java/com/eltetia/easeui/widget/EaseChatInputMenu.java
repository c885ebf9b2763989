/*
 * Stacks the text input bar, the emoji panel and the feature grid vertically and wires them
 * together. The constructor builds both panels hidden; init must run afterward to fill the emoji
 * panel and attach the button handlers, and until then the buttons do nothing. Emoji clicks either
 * insert the image-spanned code at the cursor or, for big expressions, go straight to the
 * listener. Send hands the box text to the listener and clears the box.
 */
package com.eltetia.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.eltetia.easeui.domain.EaseEmojicon;
import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.easeui.utils.EaseSmileUtils;
import com.eltetia.easeui.widget.emojicon.EaseEmojiconMenu;

import java.util.Collections;
import java.util.List;

/**
 * 聊天输入区: 输入栏 + 表情面板 + 功能格子
 */
public class EaseChatInputMenu extends LinearLayout {
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onBigExpressionClicked(EaseEmojicon emojicon);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final EaseEmojiconMenu emojiconMenu;
    private final EaseChatExtendMenu extendMenu;
    /**
     * May stay null; the emoji and send handlers check it on every click.
     */
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        emojiconMenu = new EaseEmojiconMenu(context);
        extendMenu = new EaseChatExtendMenu(context);
        addView(primaryMenu);
        addView(emojiconMenu);
        addView(extendMenu);
        emojiconMenu.setVisibility(GONE);
        extendMenu.setVisibility(GONE);
    }

    /**
     * @param emojiconGroupList 为 null 时用默认表情
     */
    public void init(List<EaseEmojiconGroupEntity> emojiconGroupList) {
        // Null falls back to one group of the 35 default emojis; an empty list adds no groups at
        // all.
        if (emojiconGroupList == null) {
            emojiconGroupList = Collections.singletonList(EaseSmileUtils.getDefaultGroup());
        }
        // Groups are added in order, and the panel shows the first one added.
        for (EaseEmojiconGroupEntity group : emojiconGroupList) {
            emojiconMenu.addEmojiconGroup(group);
        }
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenu.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions bypass the text box and go to the listener as their own item.
                if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (listener != null) {
                        listener.onBigExpressionClicked(emojicon);
                    }
                } else if (emojicon.getEmojiText() != null) {
                    // The spanned code shows as an image in the box, while toString still gives
                    // the [ee_N] text that send passes on.
                    insertText(EaseSmileUtils.getSmiledText(getContext(), emojicon.getEmojiText()));
                }
            }
        });
        primaryMenu.faceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The face and more buttons keep at most one panel open: each hides the other
                // panel, then toggles its own.
                extendMenu.setVisibility(GONE);
                emojiconMenu.setVisibility(emojiconMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        primaryMenu.moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiconMenu.setVisibility(GONE);
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        primaryMenu.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = primaryMenu.getEditText();
                String content = editText.getText().toString();
                // Without a listener the text stays in the box; otherwise the box is cleared
                // before the callback. Whitespace-only text is not empty and is sent.
                if (!TextUtils.isEmpty(content) && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public EaseEmojiconMenu getEmojiconMenu() {
        return emojiconMenu;
    }

    /**
     * 可在任意线程调用, 同一个 itemId 只加一次
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    /**
     * 在光标处插入文字
     */
    public void insertText(CharSequence text) {
        EditText editText = primaryMenu.getEditText();
        // getSelectionStart gives -1 when the box has no cursor, which is clamped to 0 so the text
        // goes at the start.
        editText.getText().insert(Math.max(editText.getSelectionStart(), 0), text);
    }
}
