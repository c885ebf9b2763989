/*
 * Thin abstract base that passes both constructor forms straight to the groupchat BaseDialog.
 * Subclasses in this package inherit mContentView, mContext and the layout hooks from that base.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * widget.dialog 下各 Dialog 的基类, 沿用 groupchat.widget.BaseDialog.
 */
public abstract class BaseDialog extends com.eltetia.groupchat.widget.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }
}
