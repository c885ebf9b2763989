/*
 * Popup with a preset non-trading-time message, confirm and cancel buttons, and a scale-in
 * animation. setContentView only inflates the layout. The finders then bind the views and set the
 * default message, and vLine is read after super returns. Both buttons call their listener, if one
 * is set, and then close the popup.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

/**
 * 非交易时间提示, 有默认文案, 可用 setMessage 换掉.
 */
public class PopupTradeTimeWidget extends BaseDoubleEventPopup implements View.OnClickListener {
    private View vLine;

    public PopupTradeTimeWidget(Activity context) {
        super(context);
        // vLine is assigned after super returns, unlike in the order popup. setHiddenCancel relies
        // on this lookup.
        vLine = getView().findViewById(R.id.v_line);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        // Nothing else is looked up here, because getView() is not available until this method
        // returns.
        return inflater.inflate(R.layout.widget_tradetime, null);
    }

    @Override
    public void onClick(View v) {
        // Both callbacks receive null. Every click then dismisses the popup.
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (doubleEventListener != null) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                break;
            case R.id.btn_done:
                if (eventListener != null) {
                    eventListener.onEventClick(null);
                }
                break;
        }
        dismiss();
    }

    @Override
    public void findTitleByID() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    @Override
    public void findMessageByID() {
        tvMessage = (TextView) getView().findViewById(R.id.tv_message);
        // This default text is set during construction. A later setMessage replaces it.
        tvMessage.setText("当前为非交易时间，请在交易时间内操作");
    }

    @Override
    public void findEventByID() {
        btnEvent = (Button) getView().findViewById(R.id.btn_done);
        btnEvent.setOnClickListener(this);
    }

    @Override
    public void findDoubleEventByID() {
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);
    }

    @Override
    public Animation loadAnim() {
        return getScaleAnimation();
    }

    @Override
    public View getStartAnimViewGroup() {
        return getView().findViewById(R.id.popup_parent_layout);
    }

    /**
     * Passing false changes nothing, so this never shows a cancel button that was already hidden.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }
}
