// Stand-in for the Easemob helpdesk SDK (com.hyphenate.chat.Conversation): only the members this app calls.
package com.hyphenate.chat;

public class Conversation {
    private final EMConversation conversation;

    Conversation(EMConversation conversation) {
        this.conversation = conversation;
    }

    public int unreadMessagesCount() {
        return conversation.getUnreadMsgCount();
    }
}
