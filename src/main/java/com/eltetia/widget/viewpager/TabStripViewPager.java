/*
 * Combines a PagerSlidingTabStrip over a ViewPager into one view and applies fixed colours and
 * sizes to the tabs. The pages come from either a list of fragments or a list of plain views.
 * Either setAdapter overload must be called before setCurrentItem or getTtitle, because both read
 * the pager's adapter.
 */
package com.eltetia.widget.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.viewpager.ViewPagerAdapter;
import com.eltetia.ui.itemadapter.viewpager.ViewPagerStateFragmentAdapter;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

/************************************************************************
 *
 * 附带标签tab的viewpager
 *
 ************************************************************************/
public class TabStripViewPager extends RelativeLayout {

    private PagerSlidingTabStrip tabs;
    private ViewPager vp;
    private ViewPagerStateFragmentAdapter fragmentAdapter;
    private ViewPagerAdapter viewAdapter;

    public TabStripViewPager(Context context) {
        this(context, null);
    }

    public TabStripViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStripViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Sizes are given in dp and converted to pixels: 16 for the tab text, 0.5 for the underline
     * and 2 for the selected-tab indicator.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_tabs_page_view, this);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        vp = (ViewPager) findViewById(R.id.view_pager);
        tabs.setTextColorResource(R.color.font_secondary);
        tabs.setShouldExpand(true);
        tabs.setTextSize(UIHelper.dipToPx(getContext(), 16));
        tabs.setIndicatorTextColor(true);
        tabs.setIndicatorColorResource(R.color.color_theme);
        tabs.setLightTextColorResource(R.color.font_main);
        tabs.setUnderlineColorResource(R.color.line_bg);
        tabs.setUnderlineHeight(UIHelper.dipToPx(getContext(), 0.5f));
        tabs.setIndicatorHeight(UIHelper.dipToPx(getContext(), 2));
    }

    /**
     * Uses a state-saving fragment adapter built from the titles and fragments. The tab strip is
     * bound only after the pager has its adapter, and the pager is then reset to the first page.
     */
    public void setAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        fragmentAdapter = new ViewPagerStateFragmentAdapter(fm, titles, fragmentList);
        vp.setAdapter(fragmentAdapter);
        vp.setOffscreenPageLimit(0);
        tabs.setViewPager(vp);
        vp.setCurrentItem(0);
    }

    /**
     * Works the same as the fragment overload, but over plain views, so no FragmentManager is
     * needed.
     */
    public void setAdapter(ArrayList<View> viewList, String[] titles) {
        viewAdapter = new ViewPagerAdapter(viewList, titles);
        vp.setAdapter(viewAdapter);
        vp.setOffscreenPageLimit(0);
        tabs.setViewPager(vp);
        vp.setCurrentItem(0);
    }

    /**
     * Ignores positions outside 0 to count minus 1 instead of passing them to the pager. For
     * example, with 3 pages, a position of 3 is dropped.
     */
    public void setCurrentItem(int position) {
        if (position >= 0 && position < vp.getAdapter().getCount()) {
            vp.setCurrentItem(position);
        }
    }

    public PagerSlidingTabStrip getPagerTabs() {
        return tabs;
    }

    public ViewPager getViewPager() {
        return vp;
    }

    /**
     * String.valueOf turns a missing title into the text "null" rather than returning null.
     */
    public String getTtitle(int position) {
        return String.valueOf(vp.getAdapter().getPageTitle(position));
    }
}
