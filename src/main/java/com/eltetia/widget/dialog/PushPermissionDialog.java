/*
 * Full-screen dialog asking the user to turn on notifications. The setting button opens this app's
 * notification settings screen, and both buttons close the dialog. The helper that opens settings
 * is package-private so the H5 variant can share it.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.eltetia.kim.R;

/**
 * 提示打开通知权限: "去开启" 进入本应用的通知设置.
 */
public class PushPermissionDialog extends BaseDialog implements View.OnClickListener {

    public PushPermissionDialog(Context context) {
        super(context);
        mContentView.findViewById(R.id.btn_setting).setOnClickListener(this);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_push_permission;
    }

    @Override
    protected ViewGroup.LayoutParams getCustomLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting) {
            openNotificationSetting(mContext);
        }
        dismiss();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an Activity. The
     * package-name extra tells the settings screen which app's notification options to open.
     */
    static void openNotificationSetting(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
