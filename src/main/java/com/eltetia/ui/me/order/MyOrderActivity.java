/*
 * Hosts a tabbed order list with one tab per entry of the me_myorder string array. Each entry is
 * paired by index with a URL template from url, wrapped in a NewsTabInfo and handed to
 * MyOrderViewPagerAdapter, which backs the ViewPager that the tab strip follows. The intent's
 * "position" extra picks the tab shown first. The views must be found before the tabs are built,
 * and the adapter must be set before that tab is selected.
 */
package com.eltetia.ui.me.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.me.order.MyOrderViewPagerAdapter;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends STFragmentActivity {

    private ViewPager mViewPager;
    private MyOrderViewPagerAdapter adapter;
    private MPagerSlidingTabStrip tabStrip;
    private List<NewsTabInfo> data = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int position = 0;
    private NavigationView navigationView;

    /**
     * Templates with three %s slots, left unformatted here; the entries differ only in the number
     * after the list path. Tab i gets entry i, so the string array may not have more entries than
     * this one.
     */
    String[] url = {
            "%s/api/vphysicalOrder/list/%s/-1?access_token=%s",
            "%s/api/vphysicalOrder/list/%s/0?access_token=%s",
            "%s/api/vphysicalOrder/list/%s/1?access_token=%s",
            "%s/api/vphysicalOrder/list/%s/3?access_token=%s",
            "%s/api/vphysicalOrder/list/%s/7?access_token=%s",
            "%s/api/vphysicalOrder/list/%s/2?access_token=%s",
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Requires extras on the launching intent; a missing key reads as 0, which is the first
        // tab.
        position = getIntent().getExtras().getInt("position");
        initMainFragment();
    }

    /**
     * 初始化fragment
     */
    private void initMainFragment() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (MPagerSlidingTabStrip) findViewById(R.id.tabStrip);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        tabStrip.setShouldExpand(true);
        navigationView.setTitleBar(R.string.me_order);
        navigationView.setIcon(R.drawable.me_login_icon_back_black,new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });
        String[] array = getResources().getStringArray(R.array.me_myorder);
        for (int i = 0; i < array.length; i++) {
            NewsTabInfo tabInfo = new NewsTabInfo();
            tabInfo.setName(array[i]);
            tabInfo.setPosition(i);
            tabInfo.setUrl(url[i]);
            data.add(tabInfo);
        }
        init();
        // Runs after init() so the adapter exists; for example, position 2 opens the third tab.
        mViewPager.setCurrentItem(position);
    }

    private void init() {
        adapter = new MyOrderViewPagerAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        // A limit equal to the tab count keeps every tab's fragment alive while the user pages
        // between tabs.
        mViewPager.setOffscreenPageLimit(data.size());
        tabStrip.setViewPager(mViewPager);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
