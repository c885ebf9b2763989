/*
 * A two-button dialog whose tv_atall label setAll switches between two fixed texts, with a
 * question icon as a third control. Submit and cancel fire the event listener and the double-event
 * listener, then dismiss; the question icon only dismisses. It opens with a scaling animation.
 * Unlike the other confirm dialogs, its showPopupWindow adds nothing to the base call and so never
 * hides an empty title.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

public class PopupGroupAtMEWidget extends BaseDoubleEventPopup implements View.OnClickListener {
    Button         mButton;
    ImageView      iv_question;
    private View   vLine;
    TextView       tv_message;
    TextView       tv_atall;
    public PopupGroupAtMEWidget(Activity context){
        super(context);
        vLine = getView().findViewById(R.id.v_line);
        tv_message = (TextView) getView().findViewById(R.id.tv_message);
        tv_atall   = (TextView) getView().findViewById(R.id.tv_atall);

    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_groupat_dialog_view, null);
    }

    @Override
    public void onClick(View view) {
        // Each branch dismisses on its own; an unknown id falls through and the dialog stays open.
        switch (view.getId()) {
            case R.id.btn_submit:
                if (eventListener != null) {
                    eventListener.onEventClick(null);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (doubleEventListener != null) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                dismiss();
                break;
            case R.id.iv_question://关闭
                dismiss();
                break;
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
        // The question icon is bound in the double-event hook and shares this onClick, where it
        // only closes the dialog.
        iv_question    = (ImageView) getView().findViewById(R.id.iv_question);
        btnDoubleEvent.setOnClickListener(this);
        iv_question.setOnClickListener(this);
    }

    @Override
    public void findEventByID() {
        // The submit button is stored in mButton, and this hook leaves the inherited btnEvent
        // field unassigned.
        mButton = (Button) getView().findViewById(R.id.btn_submit);
        mButton.setOnClickListener(this);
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
     * Only hides: false leaves the cancel button and divider as they are.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }
    public void setAll(boolean atall) {
        if (atall) {
            tv_atall.setText("@所有成员");
        }else{
            tv_atall.setText("有人@我");
        }
    }

    public void setTitleCancel(boolean hidenMessage) {
        if (hidenMessage) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public void showTitle(){
        tvTitle.setVisibility(View.VISIBLE);
    }
    /**
     * Only calls the base method; an empty title is not hidden here.
     */
    public void showPopupWindow() {
        super.showPopupWindow();
    }
}
