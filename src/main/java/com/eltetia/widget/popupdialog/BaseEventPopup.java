/*
 * Popup with a title, a message and one event button. Subclasses locate those views in three
 * finder hooks that the constructor calls in order. The setters then write straight into the found
 * views.
 */
package com.eltetia.widget.popupdialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 带标题、内容和一个事件按钮的弹框.
 */
public abstract class BaseEventPopup extends BasePopup {
    protected TextView tvTitle;
    protected TextView tvMessage;
    protected Button btnEvent;
    protected onEventClickListener eventListener;

    /**
     * The finders run inside construction, so they should only use getView() and not rely on the
     * subclass's initialized fields.
     */
    public BaseEventPopup(Activity context) {
        super(context);
        findTitleByID();
        findMessageByID();
        findEventByID();
    }

    public abstract void findTitleByID();

    public abstract void findMessageByID();

    public abstract void findEventByID();

    public void setOnEventClickListener(onEventClickListener l) {
        eventListener = l;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    public void setEventText(String text) {
        btnEvent.setText(text);
    }

    /**
     * Only ever makes the title visible. This class offers no way to hide it again.
     */
    public void showTitle() {
        tvTitle.setVisibility(View.VISIBLE);
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public interface onEventClickListener {
        void onEventClick(PopupObject obj);
    }
}
