/*
 * Screen of news tabs: a ViewPager driven by NewsViewPagerAdapter with a sliding tab strip over it
 * and a back button in the title bar. initMainFragment reads tab names from a string array
 * resource, pairs each by index with a URL template, and init binds that list to the pager and the
 * strip.
 */
package com.eltetia.ui.news;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.base.fragment.STFragmentActivity;
import com.eltetia.ui.itemadapter.news.NewsViewPagerAdapter;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends STFragmentActivity
{
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initMainFragment();
    }

    private FragmentManager fragmentManager;
    private NavigationView navigationView;
    private MPagerSlidingTabStrip tabStrip;
    private ViewPager mViewPager;
    private NewsViewPagerAdapter adapter;
    private List<NewsTabInfo> data = new ArrayList<>();
    /**
     * URL templates in tab order, each with two %s slots that are not filled in here; entry i goes
     * to the tab at index i.
     */
    String[] url={

            "%s/api/cms/realtime/%s",
            "%s/api/cms/list/10003118/%s",
            "%s/api/cms/list/100000003/%s",
            "%s/api/cms/list/10003119/%s",
            "%s/api/cms/list/100/%s",
            "%s/api/cms/list/101/%s",
            "%s/api/cms/list/100000202/%s"
    };

    private void initMainFragment()
    {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (MPagerSlidingTabStrip) findViewById(R.id.tabStrip);
        tabStrip.setTextColorResource(R.color.tab_unselect);

        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitleBar(R.string.news_tab_caijing);
        navigationView.setIcon(R.drawable.icon_back, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        String[] array = getResources().getStringArray(R.array.news_tab);

        // Indexes url by the tab position, so the news_tab string array may hold at most as many
        // entries as url; a longer array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < array.length; i++)
        {
            NewsTabInfo newsTabInfo = new NewsTabInfo();
            newsTabInfo.setName(array[i]);
            newsTabInfo.setPosition(i);
            newsTabInfo.setUrl(url[i]);
            data.add(newsTabInfo);
        }
        init();
    }

    private void init()
    {
        adapter = new NewsViewPagerAdapter(getSupportFragmentManager(), data);
        mViewPager.setAdapter(adapter);
        // The limit equals the tab count, so once created, every page is kept alive and switching
        // tabs does not rebuild any of them.
        mViewPager.setOffscreenPageLimit(data.size());
        // The strip is attached after the pager has its adapter, since the strip takes its tabs
        // from that pager.
        tabStrip.setViewPager(mViewPager);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }


}
