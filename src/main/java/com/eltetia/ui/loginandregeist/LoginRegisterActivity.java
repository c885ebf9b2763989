/*
 * Hosts the register and login pages as two swipeable tabs, with a back arrow that closes the
 * screen. onCreate picks the test host, inflates and binds the views, builds the pager in init,
 * and subscribes to the event bus. A caller can ask for the login tab, and the activity opens it
 * by posting a switch event to itself, which onEventMainThread handles. On destroy it sends an
 * analytics event if the register page still holds input, then unsubscribes.
 */
package com.eltetia.ui.loginandregeist;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.eltetia.analytics.UMAnalyticsManager;
import com.eltetia.analytics.UMEventKey;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.event.FragmentSwitchEvent;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.me.LoginRegisterPagerAdapter;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.dragtop.event.EventBus;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterActivity extends STFragmentActivity {

    public static final String INTENT_KEY_IS_LOGIN = "intent_key_is_login";

    public static final String INTENT_KEY_WEBVIEW = "webview";

    @Bind(R.id.tabStrip)
    MPagerSlidingTabStrip mTabStrip;

    @Bind(R.id.viewpager)
    ViewPager mViewpager;

    @Bind(R.id.iv_back)
    ImageView mIvBack;

    LoginRegisterPagerAdapter mLoginRegisterPagerAdapter;

    List<Fragment> mFragmentList;

    public boolean b_fromWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needTitleBar = false;
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }

        // The stored "httphost" choice is applied only when HttpPathManager.test is on: 0 gives
        // the dev host, 1 the uat host, 2 the https host, and any other value keeps HOST as it
        // was; with nothing stored, testDefault is used as the choice.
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
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        Settings.setSkipRegister(false);
        init();

        // Registered after init and before the login flag is checked, so the event posted just
        // below reaches onEventMainThread with the pager already built.
        EventBus.getDefault().register(this);

        if (getIntent().getBooleanExtra(INTENT_KEY_IS_LOGIN, false)) {
            postLoginEvent();
        }

        // A present, non-empty "webview" extra sets b_fromWebView; a missing or empty one leaves
        // it false.
        if (getIntent().getStringExtra(INTENT_KEY_WEBVIEW) != null && !getIntent().getStringExtra(INTENT_KEY_WEBVIEW).equals
                ("")) {
            b_fromWebView = true;
        }

        HttpPathManager.mDeviceId = JPushInterface.getRegistrationID(this);

    }

    public boolean isB_fromWebView() {
        return b_fromWebView;
    }

    /**
     * Type 2 is the only type onEventMainThread acts on, switching to page 1.
     */
    private void postLoginEvent() {
        FragmentSwitchEvent fragmentSwitchEvent = new FragmentSwitchEvent();
        fragmentSwitchEvent.setType(2);
        EventBus.getDefault().post(fragmentSwitchEvent);

    }

    private void init() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRegisterActivity.this.finish();
            }
        });

        // Page order matters: index 0 is the register fragment and index 1 the login fragment, as
        // onEventMainThread and onDestroy both assume.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new RegisterUserFragment());
        mFragmentList.add(new LoginFragment());

        mLoginRegisterPagerAdapter = new LoginRegisterPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewpager.setAdapter(mLoginRegisterPagerAdapter);
        // A limit equal to the page count (2) keeps both fragments alive while swiping, so the
        // register page keeps its input after a visit to the login tab.
        mViewpager.setOffscreenPageLimit(mFragmentList.size());

        mTabStrip.setViewPager(mViewpager);

        /**
         * 设置Tab是自动填充满屏幕的
         */
        mTabStrip.setShouldExpand(true);

        MPagerSlidingTabStrip mTabStrip = (MPagerSlidingTabStrip) findViewById(R.id.tabStrip);
        ViewPager view = (ViewPager) findViewById(R.id.viewpager);
        PagerAdapter adapter = view.getAdapter();
        if (adapter == null) {
            return;
        }
        LinearLayout layout = mTabStrip.getTabsContainer();
        // 第一个标签标题右侧加图标
        TextView textTitle = (TextView) layout.getChildAt(0);

        Drawable drawable = getResources().getDrawable(R.drawable.me_login_icon_tag_money);
        // setCompoundDrawables draws at the drawable's current bounds, so they are set here to its
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The negative 25dp padding pulls the icon left, so it overlaps the right end of the first
        // tab's title.
        textTitle.setCompoundDrawablePadding(-UIHelper.dipToPx(getActivityContext(), 25));
        textTitle.setCompoundDrawables(null, null, drawable, null);

        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) textTitle.getLayoutParams();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FragmentSwitchEvent event) {
        if (event.getType() == 2) {
            mViewpager.setCurrentItem(1);
            mTabStrip.setIndex(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cast holds only while init adds RegisterUserFragment first; when its
        // checkInputContent returns true, the UM_E1 event is tracked.
        RegisterUserFragment registerUser = (RegisterUserFragment) mFragmentList.get(0);
        if (registerUser.checkInputContent()) {
            UMAnalyticsManager.getInstance().trackEvent(UMEventKey.UM_E1);
        }
        EventBus.getDefault().unregister(this);
    }
}
