/*
 * Creates one OrderFragmentView per order tab and hands it the tab's url and name, plus its index,
 * as fragment arguments. Page count and titles come from the same NewsTabInfo list, and a null
 * list gives no pages.
 */
package com.eltetia.ui.itemadapter.me.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.ui.me.order.OrderFragmentView;

import java.util.List;

/**
 * 我的订单：每个Tab一个OrderFragmentView
 */
public class MyOrderViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsTabInfo> titleDatas;

    public MyOrderViewPagerAdapter(FragmentManager fm, List<NewsTabInfo> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    @Override
    public Fragment getItem(int position) {
        NewsTabInfo tabInfo = titleDatas.get(position);
        // The keys "url", "title" and "position" must match what OrderFragmentView reads.
        // Arguments are kept when the framework re-creates the fragment, unlike constructor
        // parameters.
        Bundle bundle = new Bundle();
        bundle.putString("url", tabInfo.getUrl());
        bundle.putString("title", tabInfo.getName());
        bundle.putInt("position", position);
        OrderFragmentView fragment = new OrderFragmentView();
        fragment.setArguments(bundle);
        return fragment;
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
