/*
 * Handler bound to the main looper that holds its owner only weakly, so queued messages do not
 * keep the owner reachable. Subclasses override processMessage, which runs only while the owner
 * still exists.
 */
package com.eltetia.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，弱引用持有owner，owner回收后不再处理消息
 */
public class WeakHandler<T> extends Handler {

    private final WeakReference<T> mOwner;

    public WeakHandler(T owner) {
        super(Looper.getMainLooper());
        mOwner = new WeakReference<T>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T owner = mOwner.get();
        // Once the owner has been collected, incoming messages are dropped silently.
        if (owner != null) {
            processMessage(owner, msg);
        }
    }

    protected void processMessage(T owner, Message msg) {
    }
}
