/*
 * Abstract dialog that inflates a subclass's layout into a transparent window and attaches it as
 * content during construction. Subclasses supply getLayoutID and may override either
 * getCustomLayoutParams variant to size the content. A null result gives full width and
 * wrap-content height. These hooks run inside the superclass constructor, before subclass fields
 * are initialised, so overrides must not rely on those fields. Touching outside the dialog cancels
 * it.
 */
package com.eltetia.groupchat.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltetia.kim.R;

/**
 * Base Class for Dialog
 */
public abstract class BaseDialog extends Dialog {
    /**
     * Set in init, so subclasses can use it as soon as super() returns.
     */
    protected View mContentView;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;

    // if need a custom layoutParams override it
    protected ViewGroup.LayoutParams getCustomLayoutParams() {
        return null;
    }

    //for the last Dialog to show it's bigPic,override it as getCustomLayoutParams();
    protected ViewGroup.LayoutParams getCustomLayoutParams(Bitmap bitmap) {
        return null;
    }

    protected abstract int getLayoutID();

    public BaseDialog(Context context) {
        super(context, R.style.transparent_dialog);
        init(context);
        // The hook is called twice, so an override must return the same value each time.
        if (getCustomLayoutParams() != null) {
            addContentView(mContentView, getCustomLayoutParams());
        } else {
            addContentView(mContentView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public BaseDialog(Context context, Bitmap bitmap) {
        super(context, R.style.transparent_dialog);
        init(context);
        // Same as the one-argument constructor, but the bitmap is passed to the sizing hook.
        if (getCustomLayoutParams(bitmap) != null) {
            addContentView(mContentView, getCustomLayoutParams(bitmap));
        } else {
            addContentView(mContentView,
                    new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void init(Context context) {
        // Clears the window background so only the inflated layout is visible.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        // Inflating with a null root ignores the layout's own root layout_ params. The
        // LayoutParams passed to addContentView decide the size.
        mContentView = mLayoutInflater.inflate(getLayoutID(), null);

        setCanceledOnTouchOutside(true);//设置点击屏幕关闭界面
    }

}
