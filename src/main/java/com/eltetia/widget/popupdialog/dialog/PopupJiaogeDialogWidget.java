/*
 * Extends the two-button popup with a rules link icon, a close icon, an ok button and a second
 * message line. The title is hidden when the popup is built, and showPopupWindow hides it again if
 * its text is empty. Cancel and done notify their listeners and then dismiss. The question icon
 * opens a web page of rules and leaves the popup open, and the close icon dismisses without
 * notifying anyone. btn_ok is wired to onClick but no case matches its id, and getBtn_ok exposes
 * the button.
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

/**
 * 提示交割规则
 */

public class PopupJiaogeDialogWidget extends BaseDoubleEventPopup implements View.OnClickListener {

    ImageView iv_question;
    ImageView iv_close;
    Button btn_ok;
    TextView tvMessage2;
    private View vLine;

    public PopupJiaogeDialogWidget(Activity context) {
        super(context);
        vLine = getView().findViewById(R.id.v_line);

        // tvTitle must already be set during super(context), or this line fails. It stays hidden
        // until showTitle is called.
        tvTitle.setVisibility(View.GONE);
    }

    public Button getBtn_ok() {
        return btn_ok;
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_jiaoge_dialog_view, null);
    }

    @Override
    public void onClick(View view) {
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

            case R.id.iv_question:
                // Fills the HttpPathManager URL template with the delivery_rule_hg code using the
                // default locale, then opens it in a web page titled 交割规则.
                String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.URL_CMS_DETAIL_CODE, "delivery_rule_hg");
                UISkipUtils.startWebUrlActivity(context, "交割规则", rechargeUrl);
                break;

            case R.id.iv_close:
                // Dismisses without calling doubleEventListener or eventListener.
                dismiss();
                break;

            default:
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

    /**
     * Besides the cancel button, this hook also finds and wires the question icon, ok button,
     * second message and close icon. tvMessage2 and btn_ok stay null until it runs.
     */
    @Override
    public void findDoubleEventByID() {
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);

        iv_question = (ImageView) getView().findViewById(R.id.iv_question);
        iv_question.setOnClickListener(this);

        btn_ok = (Button) getView().findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);

        tvMessage2 = (TextView) getView().findViewById(R.id.tv_message2);

        iv_close = (ImageView) getView().findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

    }

    @Override
    public void findEventByID() {
        btnEvent = (Button) getView().findViewById(R.id.btn_done);
        btnEvent.setOnClickListener(this);
    }

    /**
     * Works only after findDoubleEventByID has set tvMessage2.
     */
    public void setMessage2(String value) {
        tvMessage2.setText(value);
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
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * Passing false does not show the title again; showTitle does that.
     */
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
        // Because this check runs after super.showPopupWindow, an empty title stays hidden even
        // when showTitle was called before showing.
        if (tvTitle != null && StringUtils.isEmpty(tvTitle.getText().toString())) {
            tvTitle.setVisibility(View.GONE);
        }
    }
}
