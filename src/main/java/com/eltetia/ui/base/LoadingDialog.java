/*
 * A modal loading dialog built in code: a spinner over one line of white text, which can't be
 * cancelled by touching outside and tolerates being dismissed when not showing.
 */
package com.eltetia.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetia.kim.R;

/**
 * 请求时的加载框：转圈 + 一行提示文字。
 */
public class LoadingDialog extends Dialog {

    private TextView tvMsg;

    public LoadingDialog(Context context) {
        super(context, R.style.transparent_dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        tvMsg = new TextView(context);
        tvMsg.setTextColor(Color.WHITE);
        // Default text until setMsgText replaces it.
        tvMsg.setText("加载中…");
        layout.addView(tvMsg);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setMsgText(int resId) {
        tvMsg.setText(resId);
    }

    @Override
    public void dismiss() {
        // 页面已关闭时不抛异常
        try {
            // Checking isShowing makes repeated dismiss calls, as from both a response callback
            // and onDestroy, do nothing.
            if (isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
