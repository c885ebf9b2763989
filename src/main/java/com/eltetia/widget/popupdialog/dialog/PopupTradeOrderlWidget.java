/*
 * Popup showing a trade result, with confirm and cancel buttons and a scale-in animation. Its
 * layout and the outer tap-to-close area are set up in setContentView during BasePopup's
 * constructor. The finders then bind the title, message and both buttons, and both buttons report
 * to this class's onClick. setHiddenCancel can turn it into a single-button popup.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

/**
 * 下单/退定结果弹框: 确定走 eventListener, 取消走 doubleEventListener, 点击后都关闭.
 */
public class PopupTradeOrderlWidget extends BaseDoubleEventPopup implements View.OnClickListener {
    private View vLine;
    private LinearLayout mLayout;

    public PopupTradeOrderlWidget(Activity context) {
        super(context);
    }

    /**
     * This runs during the superclass constructor. vLine and mLayout have no initializers, so the
     * values set here survive. Adding an initializer would reset them after super returns.
     */
    @Override
    public View setContentView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.widget_tradeorder_success, null);
        vLine = layout.findViewById(R.id.v_line);
        mLayout = (LinearLayout) layout.findViewById(R.id.layout);
        // 点外层关闭
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return layout;
    }

    @Override
    public void onClick(View v) {
        // Both callbacks receive null rather than a PopupObject.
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
        // Every click on a button ends in dismiss, after its listener has run.
        dismiss();
    }

    @Override
    public void findTitleByID() {
        tvTitle = (TextView) getView().findViewById(R.id.tv_title);
    }

    @Override
    public void findMessageByID() {
        tvMessage = (TextView) getView().findViewById(R.id.tv_message);
    }

    @Override
    public void findEventByID() {
        btnEvent = (Button) getView().findViewById(R.id.btn_done);
        // The title and message finders run before this one, all from the constructor.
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

    public Button getBtnCancel() {
        return btnDoubleEvent;
    }

    public Button getBtnDone() {
        return btnEvent;
    }

    public LinearLayout getLayout() {
        return mLayout;
    }
}
