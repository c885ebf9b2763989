/*
 * Pager adapter that creates one TongjiFragmentView per NewsTabInfo tab, passing the tab's url,
 * name and position in an argument bundle. The tab name also serves as the page title. The list is
 * kept as given, and a null list means zero pages.
 */
package com.eltetia.ui.itemadapter.agent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.ui.agent.TongjiFragmentView;

import java.util.List;

/**
 * 收入统计：每个Tab一个TongjiFragmentView
 */
public class MyTongjiViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsTabInfo> titleDatas;

    public MyTongjiViewPagerAdapter(FragmentManager fm, List<NewsTabInfo> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    @Override
    public Fragment getItem(int position) {
        NewsTabInfo tabInfo = titleDatas.get(position);
        // Values go in as arguments rather than constructor parameters, so the framework can
        // recreate the fragment with the same values.
        Bundle bundle = new Bundle();
        bundle.putString("url", tabInfo.getUrl());
        bundle.putString("title", tabInfo.getName());
        bundle.putInt("position", position);
        TongjiFragmentView fragment = new TongjiFragmentView();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Null counts as no pages, so the pager can be set up before the tabs arrive.
        return titleDatas == null ? 0 : titleDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleDatas.get(position).getName();
    }
}
