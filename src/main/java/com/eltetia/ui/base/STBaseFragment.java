/*
 * Base fragment that answers request callbacks with one reused loading dialog and runs lazyLoad
 * whenever the fragment becomes visible to the user. onStart shows the dialog for requests that
 * ask for progress; onSuccess, onFailure and onDestroy dismiss it.
 */
package com.eltetia.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.ToastHelper;

/**
 * Fragment基类：可见时懒加载、加载框、请求回调。
 */
public class STBaseFragment extends Fragment implements OnResponseListener {

    // 对用户是否可见（setUserVisibleHint）
    protected boolean isVisible;
    private LoadingDialog dialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Runs on every change to visible, not just the first, so lazyLoad may load more than
        // once.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    /**
     * 可见时加载数据，子类覆盖
     */
    protected void lazyLoad() {
    }

    public FragmentActivity getActivityContext() {
        return getActivity();
    }

    public void toast(String msg) {
        ToastHelper.toastMessage(getActivity(), msg);
    }

    public void toast(int resId) {
        ToastHelper.toastMessage(getActivity(), resId);
    }

    public String getResourcesStr(int id) {
        return getResources().getString(id);
    }

    public int getResourcesColor(int id) {
        return getResources().getColor(id);
    }

    public boolean isEmpty(String str) {
        return StringUtils.isEmpty(str);
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before the fragment goes away so the dialog doesn't outlive its page.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onStart(BaseResponse response) {
        // Skipped when there's no activity or it is finishing, so no dialog opens on a page that's
        // closing.
        if (response.isShowProgress() && getActivity() != null && !getActivity().isFinishing()) {
            // One dialog is created lazily and reused for later requests.
            if (dialog == null) {
                dialog = new LoadingDialog(getActivity());
            }
            dialog.show();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        dismissDialog();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        dismissDialog();
    }
}
