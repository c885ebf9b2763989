/*
 * Adds a second button to the event popup. Its finder runs after those of BaseEventPopup, and it
 * has its own click listener type.
 */
package com.eltetia.widget.popupdialog;

import android.app.Activity;
import android.widget.Button;

/**
 * 两个按钮的弹框: btnEvent 确定, btnDoubleEvent 取消.
 */
public abstract class BaseDoubleEventPopup extends BaseEventPopup {
    protected Button btnDoubleEvent;
    protected OnDoubleEventClickListener doubleEventListener;

    /**
     * This finder runs after the content view and first button exist. It also runs before the
     * subclass's own constructor body and field initializers.
     */
    public BaseDoubleEventPopup(Activity context) {
        super(context);
        findDoubleEventByID();
    }

    public abstract void findDoubleEventByID();

    public void setOnDoubleEventClickListener(OnDoubleEventClickListener l) {
        doubleEventListener = l;
    }

    public void setDoubleEventText(String text) {
        btnDoubleEvent.setText(text);
    }

    public interface OnDoubleEventClickListener {
        void onDoubleEventClick(PopupObject obj);
    }
}
