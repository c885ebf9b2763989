/*
 * Shows a popup with a message, cancel and done buttons whose views ButterKnife binds when the
 * layout is inflated. Button clicks notify the base class listeners and then dismiss, while
 * tapping the outer layout closes the popup window directly. setHiddenCancel and setHiddenOK each
 * hide one button together with the divider.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.kim.R;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

public class PopupSendPicSuccessWidget extends BaseDoubleEventPopup implements OnClickListener {

    @Bind(R.id.btn_cancel)
    Button mBtnCancel;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.btn_done)
    Button mBtnDone;
    @Bind(R.id.layout)
    LinearLayout mLayout;

    public PopupSendPicSuccessWidget(Activity context) {
        super(context);
    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.widget_tradeorder_success, null);
        // Binding here fills mBtnCancel, mVLine, mBtnDone and mLayout, so these fields stay null
        // until this method has run.
        ButterKnife.bind(this, layout);
        mLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup window itself, without going through dismiss() and without
                // notifying any listener.
                mPopupWindow.dismiss();
            }
        });
        return layout;
    }

    /**
     * Every click that reaches here ends in dismiss(), even when the id matches neither case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (null != doubleEventListener) {
                    doubleEventListener.onDoubleEventClick(null);
                }
                break;
            case R.id.btn_done:
                if (null != eventListener) {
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
        // Sets a fixed default message, which setMessage can overwrite later.
        tvMessage.setText("已发送");
    }

    @Override
    public void findDoubleEventByID() {
        btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
        btnDoubleEvent.setOnClickListener(this);
    }

    @Override
    public void setMessage(String message) {
        tvMessage.setText(message);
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
        if (hiddenCancel) {
            // Looks the views up again instead of relying on the bound fields, so this does not
            // depend on findDoubleEventByID or the ButterKnife binding having run first.
            btnDoubleEvent = (Button) getView().findViewById(R.id.btn_cancel);
            mVLine = getView().findViewById(R.id.v_line);
            btnDoubleEvent.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the OK button (mBtnDone) and the divider mVLine.
     */
    public void setHiddenOK(boolean hiddenOK) {
        // Passing false leaves both views as they are; mBtnDone must already be bound by
        // setContentView.
        if (hiddenOK) {
            mBtnDone.setVisibility(View.GONE);
            mVLine.setVisibility(View.GONE);
        }
    }

    public Button getBtnCancel() {
        return mBtnCancel;
    }

    public Button getBtnDone() {
        return mBtnDone;
    }


    /**
     * ButterKnife click target for btn_done, hooked up by the binder; it only dismisses and does
     * not notify eventListener.
     */
    @OnClick(R.id.btn_done)
    public void onClick() {
        dismiss();
    }

    public LinearLayout getLayout() {
        return mLayout;
    }
}
