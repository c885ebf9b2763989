// Stand-in for support-v4 Fragment (android.support.v4.app): only the members this app calls.
// 生命周期由平台的 android.app.Fragment（即 Host）和平台 FragmentManager 来跑：Host 把每个回调转给它的 Fragment，
// 视图也由平台放进事务指定的容器里。
package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /**
     * The platform FragmentManager manages only this Host, which passes just the callbacks below
     * to its owner; the support Fragment also runs onAttach, onStart, onStop, onViewCreated and
     * onSaveInstanceState, which this stub neither declares nor calls.
     */
    final Host mHost = new Host(this);
    private FragmentManager mChildFragmentManager;

    /** 平台看到的那个 fragment；平台要求它是 public static 类。 */
    public static class Host extends android.app.Fragment {
        final Fragment mOwner;

        Host(Fragment owner) {
            mOwner = owner;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mOwner.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return mOwner.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            mOwner.onActivityCreated(savedInstanceState);
        }

        @Override
        public void onResume() {
            super.onResume();
            mOwner.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            mOwner.onPause();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            mOwner.onDestroyView();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mOwner.onDestroy();
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            mOwner.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) mHost.getActivity();
    }

    public Context getContext() {
        return mHost.getContext();
    }

    public final Resources getResources() {
        return mHost.getResources();
    }

    public final String getString(int resId) {
        return mHost.getString(resId);
    }

    public void setArguments(Bundle args) {
        mHost.setArguments(args);
    }

    public final Bundle getArguments() {
        return mHost.getArguments();
    }

    public View getView() {
        return mHost.getView();
    }

    public final boolean isAdded() {
        return mHost.isAdded();
    }

    public final boolean isVisible() {
        return mHost.isVisible();
    }

    /** 嵌套 fragment 的管理器：平台为 Host 建的子管理器，随 Host 的生命周期走。 */
    public FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost.getChildFragmentManager());
        }
        return mChildFragmentManager;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mHost.setUserVisibleHint(isVisibleToUser);
    }

    public boolean getUserVisibleHint() {
        return mHost.getUserVisibleHint();
    }

    public void startActivity(Intent intent) {
        mHost.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mHost.startActivityForResult(intent, requestCode);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
