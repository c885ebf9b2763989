/*
 * Base for ordinary screens. onCreate registers the activity on AppManager's stack and creates a
 * LoadingDialog. If needChange is still true and the API level is 19 or later, it also makes the
 * status bar translucent and tints it with the title bar colour. onContentChanged looks up the
 * NavigationView after content is set, so the title and back-button helpers work only after
 * setContentView. As an OnResponseListener it shows the dialog when a request that wants progress
 * starts, and dismisses it on success or failure. onDestroy dismisses the dialog and removes the
 * activity from the stack.
 */
package com.eltetia.ui.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.manager.AppManager;
import com.eltetia.kim.R;
import com.eltetia.kim.SystemBarTintManager;
import com.eltetia.ui.base.LoadingDialog;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;
import com.eltetia.widget.refresh.RefreshScrollView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;

/**
 * 所有普通页面的基类：标题栏、状态栏、加载框、请求回调。
 */
public class STBaseActivity extends FragmentActivity implements OnResponseListener {

    /**
     * Null until a layout with R.id.navigation_view is set; showBackBtn and setNavigationTitle
     * call straight into it.
     */
    protected NavigationView navigationView;
    // 全屏页面在super.onCreate之前置为false，不改状态栏
    protected boolean needChange = true;
    /**
     * One dialog per activity, shared by every request that reports to this listener; the first
     * success or failure callback dismisses it.
     */
    protected LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActStack(this);
        dialog = new LoadingDialog(this);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default status
        // bar.
        if (needChange && Build.VERSION.SDK_INT >= 19) {
            // The bar is made translucent first, so the tinted view that SystemBarTintManager
            // places under it shows through.
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.zfeg_title_bar);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        dialog.dismiss();
        AppManager.getInstance().removeAct(this);
        super.onDestroy();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after every setContentView, so the field always follows the latest layout, and it
        // is null if that layout lacks the id.
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
    }

    public FragmentActivity getActivityContext() {
        return this;
    }

    public void toast(String msg) {
        ToastHelper.toastMessage(this, msg);
    }

    public void toast(int resId) {
        ToastHelper.toastMessage(this, resId);
    }

    public String getResourcesStr(int id) {
        return getResources().getString(id);
    }

    public int getResourcesColor(int id) {
        return getResources().getColor(id);
    }

    public void showBackBtn() {
        navigationView.setIcon(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setNavigationTitle(int resId) {
        navigationView.setTitleBar(resId);
    }

    public String getViewStr(EditText editText) {
        return editText.getText().toString().trim();
    }

    public boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR adds only the translucent-status bit and leaves the other window flags as they
            // were.
            winParams.flags |= bits;
        } else {
            // AND with the complement clears just that one bit.
            winParams.flags &= ~bits;
        }
        // Changes to the copied params take effect only once they are written back here.
        win.setAttributes(winParams);
    }

    /**
     * 把layoutId的内容放进下拉刷新的ScrollView里，并关掉下拉刷新
     */
    public void notRefreshFlag(int refreshViewId, int layoutId) {
        RefreshScrollView refreshView = (RefreshScrollView) findViewById(refreshViewId);
        // With attachToRoot true, the inflated layout is added directly into the scroll view's
        // inner container.
        LayoutInflater.from(this).inflate(layoutId, refreshView.getRefreshableView(), true);
        refreshView.setMode(RefreshBase.Mode.DISABLED);
    }

    @Override
    public void onStart(BaseResponse response) {
        // The isFinishing check keeps a dialog from being shown on an activity that is already
        // closing.
        if (response.isShowProgress() && !isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        dialog.dismiss();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dialog.dismiss();
    }
}
