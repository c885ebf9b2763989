/*
 * Dialog that collects a trade password and hands it to a caller-supplied listener. Confirm and
 * "forget password" only call their listeners and leave the dialog open, so the caller decides
 * when to close it. Only the close icon dismisses the dialog here. show clears the field each
 * time, which lets one instance be reused.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.eltetia.kim.R;

/**
 * 交易密码输入框. 确认只把密码交给调用方, 验证通过后由调用方关闭.
 */
public class TradePasswordDialog extends BaseDialog implements View.OnClickListener {
    private EditText mEtPassword;
    private onConfirmListener mOnConfirmListener;
    private onForgetPasswordListener mOnForgetPasswordListener;

    public TradePasswordDialog(Context context) {
        super(context);
        mEtPassword = (EditText) mContentView.findViewById(R.id.et_password);
        mContentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_forget_password).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_trade_password;
    }

    public void setOnConfirmListener(onConfirmListener l) {
        mOnConfirmListener = l;
    }

    public void setOnForgetPasswordListener(onForgetPasswordListener l) {
        mOnForgetPasswordListener = l;
    }

    @Override
    public void show() {
        // 复用同一个实例, 每次打开清空
        mEtPassword.setText("");
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (mOnConfirmListener != null) {
                    // The text is trimmed before it is passed on. A null listener makes confirm do
                    // nothing, and the dialog stays open in both cases.
                    mOnConfirmListener.onConfirm(mEtPassword.getText().toString().trim());
                }
                break;
            case R.id.tv_forget_password:
                if (mOnForgetPasswordListener != null) {
                    // The dialog stays open here as well. The listener is responsible for
                    // dismissing it if needed.
                    mOnForgetPasswordListener.onClick();
                }
                break;
            // Only the close icon reaches this branch, since it is the one other view given this
            // listener.
            default:
                dismiss();
                break;
        }
    }

    public interface onConfirmListener {
        void onConfirm(String password);
    }

    public interface onForgetPasswordListener {
        void onClick();
    }
}
