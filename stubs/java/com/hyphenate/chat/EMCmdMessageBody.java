// Stand-in for the Easemob IM SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.CMD;
    }
}
