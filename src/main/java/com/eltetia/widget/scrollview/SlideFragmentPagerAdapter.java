/*
 * Pager adapter with one page per title. Position 0 creates a GJZXFragment and every other
 * position a WelfareZoneFragment, and the titles come from the array passed in.
 */
package com.eltetia.widget.scrollview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.eltetia.ui.newhome.fragment.GJZXFragment;
import com.eltetia.ui.newhome.fragment.WelfareZoneFragment;

/**
 * 首页资讯两页: 0 投资资讯 (GJZXFragment), 1 操手学堂 (WelfareZoneFragment).
 */
public class SlideFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles;

    public SlideFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new instance each time; FragmentPagerAdapter calls this only when no fragment
        // exists yet for the position.
        return position == 0 ? new GJZXFragment() : new WelfareZoneFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
