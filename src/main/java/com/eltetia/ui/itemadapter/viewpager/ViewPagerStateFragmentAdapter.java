/*
 * Shows a given list of fragments as pages that save their state, with titles from a parallel
 * array. A null fragment list gives no pages, and a null title array gives no titles.
 */
package com.eltetia.ui.itemadapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Fragment页面的PagerAdapter，标题与Fragment按下标对应。
 */
public class ViewPagerStateFragmentAdapter extends FragmentStatePagerAdapter {

    private String[] titles;
    private List<Fragment> fragments;

    public ViewPagerStateFragmentAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-null title array must be at least as long as the fragment list.
        return titles == null ? null : titles[position];
    }
}
