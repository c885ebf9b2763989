/*
 * Static helpers: a network check and the mapping from the screen's integer chat type to the SDK's
 * conversation type.
 */
package com.eltetia.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hyphenate.chat.EMConversation;

public class EaseCommonUtils {
    /**
     * 网络是否可用
     */
    public static boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null, which is reported as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    /**
     * 聊天类型 1单聊 2群聊 其他为聊天室
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }
}
