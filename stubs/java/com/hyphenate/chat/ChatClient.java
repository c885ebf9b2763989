// Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat.ChatClient): only the members this app calls.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.callback.Callback;

/**
 * 客服客户端, 与 EMClient 共用登录状态和消息存储。
 */
public class ChatClient {
    private static final ChatClient instance = new ChatClient();
    private final ChatManager chatManager = new ChatManager();

    public static ChatClient getInstance() {
        return instance;
    }

    public void login(String username, String password, Callback callback) {
        EMClient.getInstance().setLogin(username);
        // This always succeeds and never checks the password, while the helpdesk SDK logs in
        // against its server and can report onError.
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void logout(boolean unbindToken, Callback callback) {
        EMClient.getInstance().setLogin("");
        callback.onSuccess();
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public static class ChatManager {
        /** 没有这个会话时返回 null */
        public Conversation getConversation(String id) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
            return conversation == null ? null : new Conversation(conversation);
        }
    }
}
