/*
 * Splash screen. onCreate starts the service through FutureContacts and schedules mSplashEnd after
 * SPLASH_DELAY. When mSplashEnd runs, it shows the guide pager if KEY_SHOW_GUIDE still reads true,
 * or else opens MainFragmentActivity. The fourth and fifth guide pages end the guide through
 * finishGuide, which stores false for the flag so later launches go straight to the main screen.
 */
package com.eltetia.ui.mainview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetia.api.socket.FutureContacts;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.viewpager.ViewPagerAdapter;
import com.eltetia.utils.Settings;
import com.eltetia.widget.guide.GuidePage;
import com.eltetia.widget.guide.GuidePageFive;
import com.eltetia.widget.guide.GuidePageFour;
import com.eltetia.widget.guide.GuidePageOne;
import com.eltetia.widget.guide.GuidePageThree;
import com.eltetia.widget.guide.GuidePageTwo;

import java.util.ArrayList;

/**
 * 启动页：显示片刻后进入首页；第一次安装先显示引导页。推送带来的"article"原样传给首页。
 */
public class AppStartActivity extends Activity {

    private static final String KEY_SHOW_GUIDE = "key_show_guide";
    /**
     * The delay is in milliseconds, so the splash shows for about two seconds.
     */
    private static final long SPLASH_DELAY = 2000;

    private Handler mHandler = new Handler();
    /**
     * Posted on mHandler and removed in onDestroy, so it never runs after the activity is
     * destroyed.
     */
    private Runnable mSplashEnd = new Runnable() {
        @Override
        public void run() {
            // A missing key counts as true, so a fresh install sees the guide.
            if (Settings.getBooleanDefaultTrue(KEY_SHOW_GUIDE)) {
                showGuide();
            } else {
                startMain();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
        // 行情推送服务在启动时开，退出时（MainFragmentActivity）关
        FutureContacts.startFuturesService(this);
        mHandler.postDelayed(mSplashEnd, SPLASH_DELAY);
    }

    private void showGuide() {
        setContentView(R.layout.activity_guide);
        final ArrayList<View> pages = new ArrayList<>();
        pages.add(new GuidePageOne(this));
        pages.add(new GuidePageTwo(this));
        pages.add(new GuidePageThree(this));
        // Only the fourth and fifth pages override recordGuideActivity to end the guide; the first
        // three only page onward.
        pages.add(new GuidePageFour(this) {
            @Override
            protected void recordGuideActivity() {
                finishGuide();
            }
        });
        pages.add(new GuidePageFive(this) {
            @Override
            protected void recordGuideActivity() {
                finishGuide();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // A null title array means the guide pages have no titles.
        viewPager.setAdapter(new ViewPagerAdapter(pages, null));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at 0 to match the first page, which gets its right-in animation directly
            // below.
            private int lastPosition;

            @Override
            public void onPageSelected(int position) {
                GuidePage page = (GuidePage) pages.get(position);
                // The direction comes from the last index: moving from 1 to 2 plays right-in, and
                // moving from 2 to 1 plays left-in.
                if (position > lastPosition) {
                    page.animRightIn();
                } else {
                    page.animLeftIn();
                }
                lastPosition = position;
            }
        });
        ((GuidePage) pages.get(0)).animRightIn();
    }

    private void finishGuide() {
        // Stored as false, so getBooleanDefaultTrue returns false on the next launch and the guide
        // is skipped.
        Settings.setVal(KEY_SHOW_GUIDE, false);
        startMain();
    }

    private void startMain() {
        Intent intent = new Intent(this, MainFragmentActivity.class);
        // "article" is passed on only when present, as an int with default 0; without it, the main
        // intent carries no such extra.
        if (getIntent().hasExtra("article")) {
            intent.putExtra("article", getIntent().getIntExtra("article", 0));
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the main screen
        // does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mSplashEnd);
        super.onDestroy();
    }
}
