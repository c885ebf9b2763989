// Stand-in for support-v4 FragmentActivity (android.support.v4.app): only the members this app calls.
// Its support fragments run on the platform FragmentManager of this Activity.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;

public class FragmentActivity extends Activity {

    private FragmentManager mSupportFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 平台只能按类名重建 Host，找不回原来的 Fragment，所以保存的 fragment 不恢复，由界面重新添加
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    public FragmentManager getSupportFragmentManager() {
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return mSupportFragmentManager;
    }
}
