/*
 * Shows a confirm dialog with cancel and OK buttons and a question icon, built on the double-event
 * popup base. Unlike its sibling widgets, it binds nothing through Butter Knife; all views are
 * found by id in the constructor and the find...ByID overrides. Cancel and OK notify their
 * listener and dismiss. The question icon opens a web page for the key "PreventAddiction_rule" and
 * leaves the dialog open. The title starts hidden; showTitle reveals it, and showPopupWindow hides
 * it again if its text is empty.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

import java.util.Locale;

public class PopupChenmiDialogWidget extends BaseDoubleEventPopup implements View.OnClickListener {
    ImageView iv_question;
    private View vLine;
    public PopupChenmiDialogWidget(Activity context) {
        super(context);
        // The divider is found once here so that setHiddenCancel can hide it later.
        vLine = getView().findViewById(R.id.v_line);
        // The title gets default text but starts hidden, so it appears only after showTitle.
        tvTitle.setText("确定退定？");
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    public View setContentView(LayoutInflater mLayoutInflater) {
        View view = mLayoutInflater.inflate(R.layout.popup_chenmi_dialog_view, null);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.iv_question://沉迷提示
                // Fills the CMS URL template with the page key before the web screen is opened.
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "PreventAddiction_rule");
                UISkipUtils.startWebUrlActivity(context, "沉迷提示", rechargeUrl);
                // No dismiss here, so the dialog is still showing when the user comes back from
                // the web page.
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
        // The question icon is found in the double-event hook, so its clicks reach onClick only
        // after this hook has run.
        iv_question = (ImageView) getView().findViewById(R.id.iv_question);
        btnDoubleEvent.setOnClickListener(this);
        iv_question.setOnClickListener(this);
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

    public void setHiddenCancel(boolean hiddenCancel) {
            // Unlike the other widgets, this relies on btnDoubleEvent having been set by
            // findDoubleEventByID, and on vLine having been set by the constructor.
            if (hiddenCancel) {
                btnDoubleEvent.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            }
    }
    /**
     * Despite the parameter name, this hides the title, not the message; passing false does
     * nothing.
     */
    public void setTitleCancel(boolean hidenMessage) {
        if (hidenMessage)
            tvTitle.setVisibility(View.GONE);
    }

    @Override
    public void showTitle() {
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Runs after the base has shown the window. With the constructor's text still in place,
        // the text is not empty, so the title keeps whatever visibility it already had; only a
        // title with empty text is forced to GONE.
        if(tvTitle!=null&&StringUtils.isEmpty(tvTitle.getText().toString())){
            tvTitle.setVisibility(View.GONE);
        }
    }
}
