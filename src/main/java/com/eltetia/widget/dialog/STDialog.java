/*
 * A confirm/cancel dialog inflated from a fixed layout, with setters for the title, content and
 * confirm text and one optional listener per button. Each button calls its listener, if set, and
 * then dismisses. onCreate attaches the inflated layout and sizes the window. isDismiss tracks
 * whether the dialog has been dismissed.
 */
package com.eltetia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.eltetia.kim.R;
import com.eltetia.utils.Logger;
import com.eltetia.utils.UIHelper;

public class STDialog extends Dialog {

    private Button mBtnConfirm;
    private Button mBtnCancel;
    private View layout;
    private TextView mTvTitle;
    private TextView mTvContent;
    private Logger logger = new Logger(getClass().getSimpleName());
    /**
     * Starts true, becomes false at the end of the one-argument constructor and true again in
     * dismiss. The themed constructor leaves it true.
     */
    private boolean isDismiss = true;

    /**
     * This constructor inflates nothing, so layout and every view field stay null.
     */
    public STDialog(Context context, int theme) {
        super(context, theme);
    }

    public STDialog(Context context) {
        super(context, R.style.transparent_dialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view is only held here. It becomes the content view in onCreate.
        layout = inflater.inflate(R.layout.dialog_confirm_cancel, (ViewGroup) findViewById(R.id.dialog_layout_root));
        mBtnConfirm = (Button) layout.findViewById(R.id.btn_confirm);
        mBtnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        mTvTitle = (TextView) layout.findViewById(R.id.tv_title);
        mTvContent = (TextView) layout.findViewById(R.id.tv_content);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnConfirmListener) {
                    mOnConfirmListener.onConfirm();
                }
                // The listener runs before dismissal, so it still sees the dialog showing.
                STDialog.this.dismiss();
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnCancelListener) {
                    mOnCancelListener.onCancel();
                }
                STDialog.this.dismiss();
            }
        });
        isDismiss = false;
    }

    OnConfirmListener mOnConfirmListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.mOnConfirmListener = listener;
    }

    OnCancelListener mOnCancelListener;

    public void setOnCancelListener(OnCancelListener listener) {
        this.mOnCancelListener = listener;
    }

    /**
     * Only this int overload is redirected to the layout's title view. setTitle with a
     * CharSequence still goes to Dialog's own window title.
     */
    @Override
    public void setTitle(int resId) {
        mTvTitle.setText(resId);
    }

    public void setContent(int resId) {
        mTvContent.setText(resId);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setConfirmBtnText(String text){
        mBtnConfirm.setText(text);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        Window mWindow = getWindow();
        // Width is the screen width less 60 dp of margin. For example, a 1080 px screen where 60
        // dp is 180 px gives 900 px. Height follows the content.
        mWindow.setLayout(UIHelper.getScreenPixWidth(getContext()) - UIHelper.dipToPx(getContext(), 60),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            // The flag is set before super.dismiss, so isDismiss reads true even if dismissal
            // throws. The exception is logged rather than passed on.
            isDismiss = true;
            super.dismiss();
        } catch (Exception e) {
            logger.e("error: WJProgressDialog dismiss " + e.toString());
        }
    }

    public boolean isDismiss() {
        return isDismiss;
    }

    private Animation loadAnim() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.common_loading);
    }
}
