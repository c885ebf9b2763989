// Stand-in for the Easemob IM SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMNormalFileMessageBody {
    private final String thumbPath;
    private final int duration;

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration) {
        super(new File(videoPath));
        this.thumbPath = thumbPath;
        this.duration = duration;
    }

    public String getLocalThumb() {
        return thumbPath;
    }

    /** 时长(秒) */
    public int getDuration() {
        return duration;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.VIDEO;
    }
}
