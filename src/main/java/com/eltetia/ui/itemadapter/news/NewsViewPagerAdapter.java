/*
 * Turns each NewsTabInfo into a page by building a NewsListFragment from the tab's url, and titles
 * the tab with its name. A null list gives no pages.
 */
package com.eltetia.ui.itemadapter.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.ui.news.fragment.NewsListFragment;

import java.util.List;

/**
 * 财经资讯的Tab，每页是资讯列表
 */
public class NewsViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsTabInfo> titleDatas;

    public NewsViewPagerAdapter(FragmentManager fm, List<NewsTabInfo> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call. The state adapter calls this again after
        // destroying a page, and restores that page's saved state into the new fragment.
        return NewsListFragment.newInstance(titleDatas.get(position).getUrl());
    }

    @Override
    public int getCount() {
        return titleDatas == null ? 0 : titleDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleDatas.get(position).getName();
    }
}
