/*
 * Fragment host base that adds itself to AppManager's stack in onCreate and removes itself in
 * onDestroy. While needTitleBar is true and the API level is 19 or later, onCreate makes the
 * status bar translucent and tints it with the title bar colour through SystemBarTintManager. It
 * has no loading dialog and no request callbacks.
 */
package com.eltetia.ui.base.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.eltetia.api.manager.AppManager;
import com.eltetia.kim.R;
import com.eltetia.kim.SystemBarTintManager;

/**
 * 带Fragment的页面基类。
 */
public class STFragmentActivity extends FragmentActivity {

    // 子类在super.onCreate之前置为false，自己处理状态栏
    protected boolean needTitleBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActStack(this);
        // needTitleBar is read only here, so changing it after super.onCreate has no effect on the
        // status bar.
        if (needTitleBar && Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            // The tint is applied after the bar is made translucent, so the coloured view placed
            // under it is visible.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.zfeg_title_bar);
        }
    }

    @Override
    protected void onDestroy() {
        AppManager.getInstance().removeAct(this);
        super.onDestroy();
    }

    public FragmentActivity getActivityContext() {
        return this;
    }

    public String getResourcesStr(int id) {
        return getResources().getString(id);
    }

    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status flag and keeps every other window flag.
            winParams.flags |= bits;
        } else {
            // AND with the complement clears only that flag.
            winParams.flags &= ~bits;
        }
        // The edited params apply only once they are written back to the window.
        win.setAttributes(winParams);
    }
}
