/*
 * Shows a caller-supplied list of fragments as view pager pages, titled from a fixed two-entry
 * array.
 */
package com.eltetia.ui.itemadapter.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 注册/登录两页
 */
public class LoginRegisterPagerAdapter extends FragmentPagerAdapter {

    /**
     * Titles are looked up by page position, so the fragment list must put the register page first
     * and hold at most two pages; a third page would index past this array.
     */
    private static final String[] TITLES = {"注册", "登录"};
    private List<Fragment> fragments;

    public LoginRegisterPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
