/*
 * Supplies one page per NewsTabInfo tab. Each page is a new LingShouFragmentView whose arguments
 * carry the tab url under "url" and its index under "position", and the tab name is the page
 * title. A null tab list gives zero pages.
 */
package com.eltetia.ui.itemadapter.yingjiaquan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.ui.me.fragment.LingShouFragmentView;

import java.util.List;

public class LingShouViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsTabInfo> titleDatas;

    public LingShouViewPagerAdapter(FragmentManager fm,
            List<NewsTabInfo> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    /**
     * FragmentStatePagerAdapter can ask again for a page it destroyed offscreen, so each call
     * builds a fresh fragment from the arguments alone.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        if (titleDatas == null)
            fragment = null;
        else {
            NewsTabInfo quotaTabInfo = titleDatas.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("url", quotaTabInfo.getUrl());
            bundle.putInt("position", position);

            fragment = new LingShouFragmentView();
            fragment.setArguments(bundle);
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
