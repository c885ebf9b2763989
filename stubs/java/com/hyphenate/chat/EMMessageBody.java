// Stand-in for the Easemob IM SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

public abstract class EMMessageBody {
    abstract EMMessage.Type type();
}
