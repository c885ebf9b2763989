// Stand-in for the Easemob IM SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

import java.io.File;

public class EMImageMessageBody extends EMNormalFileMessageBody {
    public EMImageMessageBody(File imageFile) {
        super(imageFile);
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.IMAGE;
    }
}
