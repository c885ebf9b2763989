/*
 * Shows the registration fragment alone in a container, set up the same way as NewLoginActivity
 * but with RegisterUserFragment. onCreate picks the test host, binds views, records whether it
 * came from a web view and stores the push registration id before committing the fragment
 * transaction. Pressing back sends the user to the home activity.
 */
package com.eltetia.ui.loginandregeist;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;

import java.util.HashMap;

public class NewRegisterActivity extends STFragmentActivity {

    public static final String INTENT_KEY_IS_LOGIN = "intent_key_is_login";

    public static final String INTENT_KEY_WEBVIEW = "webview";

    public boolean b_fromWebView;

    private HashMap<Integer, Fragment> fragmentMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needTitleBar = false;
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }

        // With HttpPathManager.test on, a stored 0 selects the dev host, 1 the uat host and 2 the
        // https host; any other number leaves HOST as it was.
        int httphost = Settings.getInt("httphost", HttpPathManager.testDefault);
        if (HttpPathManager.test) {
            switch (httphost) {
                case 0:
                    HttpPathManager.HOST = "http://dev.h5.app.example";
                    break;
                case 1:
                    HttpPathManager.HOST = "http://uat.h5.app.example";
                    break;
                case 2:
                    HttpPathManager.HOST = "https://h5.app.example";
                    break;
            }
        }
        setContentView(R.layout.activity_login_register_fragment);
        ButterKnife.bind(this);
        Settings.setSkipRegister(false);

        // A "webview" extra that is present and not empty sets b_fromWebView, which callers read
        // through isB_fromWebView.
        if (getIntent().getStringExtra(INTENT_KEY_WEBVIEW) != null && !getIntent().getStringExtra(INTENT_KEY_WEBVIEW)
                .equals("")) {
            b_fromWebView = true;
        }

        // Overwrites the shared static device id in HttpPathManager with the JPush registration id
        // of this device.
        HttpPathManager.mDeviceId = JPushInterface.getRegistrationID(this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mTransaction = fm.beginTransaction();
        mTransaction.add(R.id.fragment_manager_layout, new RegisterUserFragment());
        fragmentMap = new HashMap<>();
        mTransaction.show(new RegisterUserFragment());
        // The commit is allowed even after onSaveInstanceState has run, but the added fragment is
        // then not guaranteed to come back on restore.
        mTransaction.commitAllowingStateLoss();

    }

    public boolean isB_fromWebView() {
        return b_fromWebView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //重写Back键 返回时跳转到首页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted: the home activity is started, this one is finished,
        // and false is returned without calling super. Every other key goes to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            UISkipUtils.startHomeActivity(this);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
