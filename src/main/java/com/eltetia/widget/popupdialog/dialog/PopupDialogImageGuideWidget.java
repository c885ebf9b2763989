/*
 * Steps the user through five guide pictures inside a popup. One large image holds the current
 * picture, and five small images act as step buttons in sequence. Each step click hides its own
 * button, reveals the next one and swaps the large picture. The fifth click stores a false value
 * under a settings key and closes the dialog. The cancel and done buttons are also routed to
 * onClick, but no case matches them, so their clicks do nothing.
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
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

/**
 * 自定义引导对话框
 *
 */
public class PopupDialogImageGuideWidget extends BaseDoubleEventPopup implements
        View.OnClickListener {
    /**
     * iv_advertisement shows the picture for the current step. iv_1 to iv_5 are the step buttons,
     * and only clicks on them move the walkthrough forward.
     */
    private ImageView iv_advertisement, iv_1, iv_2, iv_3, iv_4, iv_5;
    private View vLine;

    public PopupDialogImageGuideWidget(Activity context) {
        super(context);
        iv_advertisement = (ImageView) getView().findViewById(R.id.iv_advertisement);
        iv_1 = (ImageView) getView().findViewById(R.id.iv_1);
        iv_2 = (ImageView) getView().findViewById(R.id.iv_2);
        iv_3 = (ImageView) getView().findViewById(R.id.iv_3);
        iv_4 = (ImageView) getView().findViewById(R.id.iv_4);
        iv_5 = (ImageView) getView().findViewById(R.id.iv_5);
        vLine = getView().findViewById(R.id.v_line);
        // The title gets text and is then hidden. showPopupWindow hides only empty titles, so this
        // title stays hidden unless showTitle is called.
        tvTitle.setText("确定退定？");
        tvTitle.setVisibility(View.GONE);
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);
        iv_4.setOnClickListener(this);
        iv_5.setOnClickListener(this);


    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_dialog_imageguide_view, null);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

            // Each step only hides and reveals its neighbours. For example, clicking iv_2 hides
            // iv_2, shows iv_3 and displays guide_3.
            case R.id.iv_1:
                iv_1.setVisibility(View.GONE);
                iv_2.setVisibility(View.VISIBLE);
                iv_advertisement.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guide_2));
                break;

            case R.id.iv_2:
                iv_2.setVisibility(View.GONE);
                iv_3.setVisibility(View.VISIBLE);
                iv_advertisement.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guide_3));
                break;

            case R.id.iv_3:
                iv_3.setVisibility(View.GONE);
                iv_4.setVisibility(View.VISIBLE);
                iv_advertisement.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guide_4));
                break;

            case R.id.iv_4:
                iv_4.setVisibility(View.GONE);
                iv_5.setVisibility(View.VISIBLE);
                iv_advertisement.setImageDrawable(getContext().getResources().getDrawable(R.drawable.guide_5));
                break;
            case R.id.iv_5:
                // The value is stored before dismiss. If the dialog is closed any other way, this
                // key keeps whatever value it had.
                Settings.setVal("fisrtregiest", false);
                dismiss();
                break;
            // This is reached by btn_cancel and btn_done, which are wired in findDoubleEventByID
            // and findEventByID. Unlike the step buttons, it does not dismiss.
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
     * Needs btnDoubleEvent already assigned. Passing false never shows the button again.
     */
    public void setHiddenCancel(boolean hiddenCancel) {
        if (hiddenCancel) {
            btnDoubleEvent.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    /**
     * Passing false leaves the title as it is.
     */
    public void setTitleCancel(boolean hidenMessage) {
        if (hidenMessage) {
            tvTitle.setVisibility(View.GONE);
        }

    }


    @Override
    public void showTitle() {
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPopupWindow() {
        // A title with empty text is hidden after the base class shows the popup.
        super.showPopupWindow();
        if (tvTitle != null && StringUtils.isEmpty(tvTitle.getText().toString()))
            tvTitle.setVisibility(View.GONE);
    }


}
