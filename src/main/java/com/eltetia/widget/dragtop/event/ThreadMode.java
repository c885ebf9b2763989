package com.eltetia.widget.dragtop.event;

/**
 * Determines in which thread an event handler method is called.
 */
public enum ThreadMode {

    /**
     * Subscriber will be called in the same thread, which is posting the event.
     */
    PostThread,

    /**
     * Subscriber will be called in Android's main thread (sometimes referred to as UI thread).
     */
    MainThread,

    /**
     * Constants are matched by name and ordinal. New values go at the end so existing ordinals
     * stay the same.
     */
    BackgroundThread,

    Async;
}
