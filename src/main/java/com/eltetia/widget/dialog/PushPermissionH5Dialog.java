/*
 * Same notification prompt as PushPermissionDialog, but it can be shown from any thread. show runs
 * directly on the main thread and otherwise posts itself to the main looper. Clicks reuse
 * PushPermissionDialog.openNotificationSetting and always dismiss the dialog.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.eltetia.kim.R;

/**
 * H5 页面调起的通知权限提示. 由 JS 接口线程调用, show 切回主线程.
 */
public class PushPermissionH5Dialog extends BaseDialog implements View.OnClickListener {

    public PushPermissionH5Dialog(Context context) {
        super(context);
        mContentView.findViewById(R.id.btn_setting).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_push_h5_permission;
    }

    @Override
    protected ViewGroup.LayoutParams getCustomLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        // On the main thread the dialog opens at once. From any other thread the call is queued,
        // so show returns before the dialog appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.show();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches BaseDialog.show from inside the anonymous
                // Runnable. A plain show() call would re-enter this override instead.
                PushPermissionH5Dialog.super.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting) {
            PushPermissionDialog.openNotificationSetting(mContext);
        }
        dismiss();
    }
}
