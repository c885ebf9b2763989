/*
 * Supplies one page per NewsTabInfo tab. The first tab gets a YingjiaquanFragmentView and every
 * later tab a LingShouFragmentView, both receiving the tab url under "url" and the index under
 * "position". Page titles come from the tab names, and a null tab list gives zero pages.
 */
package com.eltetia.ui.itemadapter.yingjiaquan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.ui.base.STBaseTableFragment;
import com.eltetia.ui.me.fragment.LingShouFragmentView;
import com.eltetia.ui.me.fragment.YingjiaquanFragmentView;

import java.util.List;

public class YingjiaquanViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsTabInfo> titleDatas;

    public YingjiaquanViewPagerAdapter(FragmentManager fm,
            List<NewsTabInfo> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    @Override
    public Fragment getItem(int position) {
        STBaseTableFragment fragment = null;

        if (titleDatas == null)
            fragment = null;
        else {
            NewsTabInfo quotaTabInfo = titleDatas.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("url", quotaTabInfo.getUrl());
            bundle.putInt("position", position);

            // The fragment class is chosen by index alone, so reordering the tab list changes
            // which tab gets which class. Both classes must extend STBaseTableFragment to be
            // assigned here.
            if (position == 0) {
                fragment = new YingjiaquanFragmentView();
                fragment.setArguments(bundle);
            } else {
                fragment = new LingShouFragmentView();
                fragment.setArguments(bundle);
            }

        }

        return fragment;
    }

    @Override
    public int getCount() {
        return titleDatas == null ? 0 : titleDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleDatas == null ? super.getPageTitle(position) : titleDatas
                .get(position).getName();
    }

}
