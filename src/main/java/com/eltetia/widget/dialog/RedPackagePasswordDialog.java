/*
 * Asks for a password. Confirm hands the trimmed, non-empty input to mOnConfirmListener, and the
 * cancel button calls mOnForgetPasswordListener. Neither button dismisses the dialog and the back
 * key is swallowed, so closing is left to the caller.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;

public class RedPackagePasswordDialog extends BaseDialog {
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.btn_cancel)
    TextView mBtnCancel;
    @Bind(R.id.btn_confirm)
    TextView mBtnConfirm;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_error_notice)
    TextView tv_error_notice;
    @Bind(R.id.line_bottom)
    View line_bottom;

    public RedPackagePasswordDialog(Context context) {
        super(context);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_redpackage_password;
    }

    /**
     * Cancel and a successful confirm both fall through to clearing the field. An empty or
     * whitespace-only entry returns early after the toast and keeps the text. For example, "  "
     * trims to "" and is rejected, while " ab " is passed on as "ab".
     */
    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (null != mOnForgetPasswordListener)
                    mOnForgetPasswordListener.onClick();
                break;
            case R.id.btn_confirm:
                if (StringUtils.isEmpty(mEtPassword.getText().toString().trim())) {
                    ToastHelper.toastMessage(getContext(), mContext
                            .getString(R.string.toast_password_can_not_be_empty));
                    return;
                } else {
                    if (null != mOnConfirmListener)
                        mOnConfirmListener.onConfirm(mEtPassword.getText().toString().trim());
                }
                break;
        }
        mEtPassword.setText("");
    }

    @Override
    public void show() {
        super.show();
        // Clearing after super.show makes every showing start with an empty field, even if text
        // was left from before.
        mEtPassword.setText("");
    }

    public onConfirmListener mOnConfirmListener;

    public void setOnConfirmListener(onConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public onForgetPasswordListener mOnForgetPasswordListener;

    public void setOnForgetPasswordListener(onForgetPasswordListener listener) {
        mOnForgetPasswordListener = listener;
    }


    public interface onConfirmListener {
        void onConfirm(String key);
    }

    public interface onForgetPasswordListener {
        void onClick();
    }

    public void setTitle(String content) {
        tv_title.setText(content);
    }

    /**
     * Each call posts its own hide 3000 ms later and earlier posts are not removed. So after two
     * calls one second apart, the notice disappears two seconds after the second call.
     */
    public void setErrorMessage(String message){
        tv_error_notice.setVisibility(View.VISIBLE);
        tv_error_notice.setText(message);
        tv_error_notice.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_error_notice.setVisibility(View.GONE);
            }
        },3000);
    }

    public TextView getTv_error_notice(){
        return tv_error_notice;
    }

    public void hideErrorNotice(){
        tv_error_notice.setVisibility(View.GONE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes KEYCODE_BACK, so super.onKeyDown never sees it. Other keys
        // behave as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
