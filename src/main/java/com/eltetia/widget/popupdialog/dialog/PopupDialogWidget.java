/*
 * A confirm dialog with a done button and a cancel button that opens with a scaling animation. The
 * lookup hooks bind the title, message and both buttons from the inflated layout, and route both
 * button clicks to onClick. onClick fires the matching listener and then dismisses. The title
 * starts hidden with a preset text, and showPopupWindow hides it again whenever its text is empty.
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

public class PopupDialogWidget extends BaseDoubleEventPopup implements View.OnClickListener {
    private View vLine;
    public PopupDialogWidget(Activity context) {
        super(context);
        // The divider next to the cancel button, kept so setHiddenCancel can hide it along with
        // the button.
        vLine = getView().findViewById(R.id.v_line);
        tvTitle.setText("确定退定？");
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_dialog_view, null);
    }

    @Override
    public void onClick(View view) {
        // Listeners get null rather than a payload, and any click dismisses the dialog after the
        // switch, whether or not a listener is set.
        switch (view.getId()) {
            case R.id.btn_done:
                if (eventListener != null) {
                    eventListener.onEventClick(null);
                }
                break;
            case R.id.btn_cancel:
                if (doubleEventListener != null) {
                    doubleEventListener.onDoubleEventClick(null);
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
     * Only hides: passing false does not bring back a cancel button that was already hidden.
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

    public void showPopupWindow() {
        super.showPopupWindow();
        // Runs after the base show, so a title left empty does not take up a blank row.
        if (tvTitle != null && StringUtils.isEmpty(tvTitle.getText().toString()))
            tvTitle.setVisibility(View.GONE);
    }
}
