package com.eltetia.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.eltetia.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.chat.EMMessage;

/**
 * 自定义消息行: 由使用者提供行类型和对应的 presenter
 */
public interface EaseCustomChatRowProvider {
    /**
     * 自定义行类型的数量
     */
    int getCustomChatRowTypeCount();

    /**
     * 消息的自定义行类型, 从 1 开始; 0 表示不是自定义消息
     */
    int getCustomChatRowType(EMMessage message);

    /**
     * 返回 null 时用默认的行
     */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
