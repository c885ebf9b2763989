/*
 * Shows a caller-supplied drawable with a close icon. Tapping the image calls eventListener with
 * null, and tapping the close icon calls doubleEventListener with null. Neither tap dismisses the
 * dialog, so the listener decides whether to close it. The done button goes through onClick, which
 * notifies eventListener and then dismisses. The cancel button also dismisses, but without any
 * callback.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.widget.popupdialog.BaseDoubleEventPopup;

/**
 * 自定义图片对话框
 */
public class PopupDialogImageWidget extends BaseDoubleEventPopup implements
        View.OnClickListener {
    private ImageView iv_advertisement, iv_close;
    private View vLine;

    public PopupDialogImageWidget(Activity context, Drawable drawable) {
        super(context);
        iv_advertisement = (ImageView) getView().findViewById(R.id.iv_advertisement);
        iv_close = (ImageView) getView().findViewById(R.id.iv_close);

        vLine = getView().findViewById(R.id.v_line);
        // The drawable is shown exactly as passed.
        iv_advertisement.setImageDrawable(drawable);

        // The title is hidden right away. showPopupWindow does not re-show it, because it only
        // hides empty titles.
        tvTitle.setText("确定退定？");
        tvTitle.setVisibility(View.GONE);
        iv_advertisement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // No dismiss here, so the dialog stays open unless the listener closes it.
                if (null != eventListener) {
                    eventListener.onEventClick(null);
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Like the image tap, this only notifies the listener and leaves the dialog open.
                if (null != doubleEventListener) {
                    doubleEventListener.onDoubleEventClick(null);
                }
            }
        });

    }

    @Override
    public View setContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.popup_dialog_image_view, null);
    }

    @Override
    public void onClick(View arg0) {
        // A click on btn_cancel falls through to the default case: there is no callback, but the
        // dialog is still dismissed below.
        switch (arg0.getId()) {

            case R.id.btn_done:
                if (null != eventListener) {
                    eventListener.onEventClick(null);
                }
                break;
            default:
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
     * Needs btnDoubleEvent already assigned by findDoubleEventByID. Passing false changes nothing.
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
    public void showTitle() {
        tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPopupWindow() {
        // Hides a title with empty text after the base class shows the popup.
        super.showPopupWindow();
        if (tvTitle != null && StringUtils.isEmpty(tvTitle.getText().toString()))
            tvTitle.setVisibility(View.GONE);
    }

}
