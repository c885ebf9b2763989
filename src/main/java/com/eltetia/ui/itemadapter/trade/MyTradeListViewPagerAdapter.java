/*
 * Builds one pager page per tab in titleDatas and uses each tab's name as the page title. The
 * tab's own position value, not the pager index, decides the fragment class: 0 gives the
 * pending-order page, 1 gives the history page, and any other value gives an OrderFragmentView
 * that carries the tab's url, position and title as arguments. A null tab list means zero pages.
 */
package com.eltetia.ui.itemadapter.trade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.ui.me.order.OrderFragmentView;
import com.eltetia.ui.trade.BookHistoryListActivity;
import com.eltetia.ui.trade.fragment.BookOrderFragment;

import java.util.List;

/**
 * Fragment ViewPager适配器
 *
 */
public class MyTradeListViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsTabInfo> titleDatas;

    public MyTradeListViewPagerAdapter(FragmentManager fm, List<NewsTabInfo> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Unreachable through the pager while titleDatas is null, because getCount then reports
        // zero pages.
        if (titleDatas == null) {
            return fragment;
        }
        NewsTabInfo quotaTabInfo = titleDatas.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("url", quotaTabInfo.getUrl());
        bundle.putInt("position", quotaTabInfo.getPosition());
        bundle.putString("title",quotaTabInfo.getName());
        // Only this fragment gets the bundle; the two cases below replace it with fragments
        // created without arguments.
        fragment = new OrderFragmentView();
        fragment.setArguments(bundle);
        // Switching on the tab's stored position means reordering titleDatas does not change which
        // fragment type a tab gets.
        switch (quotaTabInfo.getPosition()) {
            case 0:
                // 挂单
                fragment = new BookOrderFragment();
                break;

            case 1:
                // 成交
                fragment = new BookHistoryListActivity();
                break;
            default:
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titleDatas == null ? 0 : titleDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleDatas == null?super.getPageTitle(position):titleDatas.get(position).getName();
    }
}
