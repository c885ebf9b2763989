/*
 * Fragment host that adds itself to AppManager's stack on create and removes itself on destroy. It
 * drives a private LoadingDialog from request callbacks: the dialog is shown on start when the
 * response asks for progress and the activity is not finishing, and dismissed on success, failure
 * and destroy. It does not touch the status bar.
 */
package com.eltetia.ui.base.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.manager.AppManager;
import com.eltetia.ui.base.LoadingDialog;

/**
 * 带Fragment并接收请求回调的页面基类。
 */
public class STBaseFragmentActivity extends FragmentActivity implements OnResponseListener {

    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActStack(this);
        dialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is unregistered and destroyed.
        dialog.dismiss();
        AppManager.getInstance().removeAct(this);
        super.onDestroy();
    }

    @Override
    public void onStart(BaseResponse response) {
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
