/*
 * Shows agent income statistics as a tabbed pager under a titled navigation bar whose right action
 * opens the income detail list. onCreate reads the starting tab from the position extra, then
 * initMainFragment builds one NewsTabInfo per entry of the tongji string array, pairing each by
 * index with a URL template. init hands that list to MyTongjiViewPagerAdapter and attaches the tab
 * strip, after which the pager moves to the starting tab.
 */
package com.eltetia.ui.agent;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.agent.MyTongjiViewPagerAdapter;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理收入统计
 */
public class MyTongjiActivity extends STFragmentActivity {
    private MyTongjiViewPagerAdapter adapter;
    private ViewPager mViewPager;
    private MPagerSlidingTabStrip tabStrip;
    private NavigationView navigationView;
    private FragmentManager fragmentManager;
    private List<NewsTabInfo> data = new ArrayList<>();
    /**
     * Index of the tab shown first, from the intent extra named position, 0 when absent.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        position = getIntent().getIntExtra("position", 0);
        initMainFragment();
    }

    /**
     * 初始化主Fragment
     */
    private void initMainFragment() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (MPagerSlidingTabStrip) findViewById(R.id.tabStrip);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        tabStrip.setShouldExpand(true);
        tabStrip.setIndicatorPaddingLeftRight(UIHelper.dipToPx(this, 40));
        navigationView.setTitleBar("收入统计");
        navigationView.setClickRight("查询明细", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UISkipUtils.startAgentInComeListActivity(MyTongjiActivity.this);
                    }
                });
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab names come from resources and URLs from the url field at the same index, so the
        // array may have at most three entries or url[i] throws ArrayIndexOutOfBoundsException.
        String[] array = getResources().getStringArray(R.array.tongji);
        for (int i = 0; i < array.length; i++) {
            NewsTabInfo newsTabInfo = new NewsTabInfo();
            newsTabInfo.setName(array[i]);
            newsTabInfo.setPosition(i);
            newsTabInfo.setUrl(url[i]);
            data.add(newsTabInfo);
        }
        // init must run before setCurrentItem, because the pager has no adapter and so no pages
        // until then.
        init();
        mViewPager.setCurrentItem(position);
    }

    private void init() {
        adapter = new MyTongjiViewPagerAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        // The offscreen limit equals the tab count, so every tab page is kept alive once created
        // instead of being rebuilt when swiped away.
        mViewPager.setOffscreenPageLimit(data.size());
        tabStrip.setViewPager(mViewPager);
    }

    /**
     * Three URL templates with three placeholders each, not filled in this class; they differ only
     * in the trailing -1, 0 or 1 path segment and are matched to tabs by index. Field initialisers
     * run at construction, so the array is ready when onCreate reads it.
     */
    String[] url = new String[]{
            "%s/api/vphysicalOrder/list/%s/-1?access_token=%s",
            "%s/api/vphysicalOrder/list/%s/0?access_token=%s",
            "%s/api/vphysicalOrder/list/%s/1?access_token=%s",
    };


    /**
     * Adds nothing beyond the base class, as does onPause below.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
