// Stand-in for support-v4 FragmentTransaction (android.support.v4.app): only the members this app
// calls, recorded on the platform android.app.FragmentTransaction it wraps.
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction mTransaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        mTransaction = transaction;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, fragment.mHost);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        mTransaction.add(containerViewId, fragment.mHost, tag);
        return this;
    }

    // 无界面的Fragment（Glide跟随页面生命周期用）
    public FragmentTransaction add(Fragment fragment, String tag) {
        mTransaction.add(fragment.mHost, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mTransaction.replace(containerViewId, fragment.mHost);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mTransaction.remove(fragment.mHost);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment.mHost);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment.mHost);
        return this;
    }

    /**
     * Package-private here, so only code in this package such as the pager adapters can call it;
     * in the support library attach and detach are public.
     */
    FragmentTransaction attach(Fragment fragment) {
        mTransaction.attach(fragment.mHost);
        return this;
    }

    FragmentTransaction detach(Fragment fragment) {
        mTransaction.detach(fragment.mHost);
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }

    // 翻页适配器用：当场执行
    void commitNowAllowingStateLoss() {
        mTransaction.commitNowAllowingStateLoss();
    }
}
