/*
 * Shows a network error popup with one reconnect button. The constructor relabels the done button
 * 重新连接, sets the title text but hides it, and hides the cancel button and divider. Done notifies
 * eventListener, if set, and dismisses, and a cancel click that still arrives notifies
 * doubleEventListener the same way. showPopupWindow hides the title again whenever its text is
 * empty.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

/**
 * 网络异常
 */

public class PopupNetworkDialogWidget extends BaseDoubleEventPopup implements View.OnClickListener {

    private View vLine;

    public PopupNetworkDialogWidget(Activity context) {
        super(context);
        vLine = getView().findViewById(R.id.v_line);
        // The title gets text even though it is hidden. After showTitle it is non-empty, so
        // showPopupWindow leaves it visible.
        tvTitle.setText("确定退定？");
        tvTitle.setVisibility(View.GONE);
        // btnEvent must already be set during super(context), or this line fails.
        btnEvent.setText("重新连接");
        // Must come after vLine is assigned, since setHiddenCancel hides vLine as well as the
        // cancel button.
        setHiddenCancel(true);
    }




    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_network_dialog_view, null);
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the two buttons reach default and do not dismiss the popup.
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (doubleEventListener != null) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                dismiss();
                break;
            case R.id.btn_done:
                if (eventListener != null) {
                    eventListener.onEventClick(null);
                }
                dismiss();
                break;
            default:break;
        }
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
    public void findDoubleEventByID() {
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);
    }

    @Override
    public void findEventByID() {
        btnEvent = (Button) getView().findViewById(R.id.btn_done);
        btnEvent.setOnClickListener(this);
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
     * Passing false does not show the cancel button or divider again.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    public void setTitleCancel(boolean hidenMessage) {
        if (hidenMessage) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitle(){
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Runs after super.showPopupWindow, so an empty title is hidden at show time even if
        // showTitle was called before.
        if (tvTitle != null && StringUtils.isEmpty(tvTitle.getText().toString())) {
            tvTitle.setVisibility(View.GONE);
        }
    }
}
