/*
 * Sets up a ViewPager and a PagerSlidingTabStrip, both found by id in the fragment's view. The
 * pages come either from fragments or from plain views that subclasses supply. Each bind method
 * styles the tabs, installs an adapter built from getTitleArrays and the fragment or view list,
 * links the strip to the pager and selects page 0. getTtitle and setCurrentItem read the pager's
 * adapter, so a bind method must run after the view exists and before them.
 */
package com.eltetia.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.viewpager.ViewPagerAdapter;
import com.eltetia.ui.itemadapter.viewpager.ViewPagerStateFragmentAdapter;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.viewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public abstract class STBasePagerFragment extends STBaseFragment {

    /**
     * Both fields are null until a bind method runs, and only setTabsLayoutParam checks for that.
     */
    private ViewPager vp;
    private PagerSlidingTabStrip tab;

    public void bindPagerFragment(FragmentManager fragmentManager) {
        bindPagerFragment(fragmentManager, R.id.view_pager, R.id.tabs);
    }

    /**
     * 绑定Fragment数据
     *
     * @param fragmentManager
     * @param viewPager
     * @param tabs
     */
    public void bindPagerFragment(FragmentManager fragmentManager, int viewPager, int tabs) {
        vp = ((ViewPager) getView().findViewById(viewPager));
        tab = ((PagerSlidingTabStrip) getView().findViewById(tabs));
        initTabs();
        vp.setAdapter(new ViewPagerStateFragmentAdapter(fragmentManager, getTitleArrays(), getFragmentList()));
        // A limit of 0 is below ViewPager's minimum of 1, so the pager still keeps one page on
        // each side.
        vp.setOffscreenPageLimit(0);
        tab.setViewPager(vp);
        vp.setCurrentItem(0);
    }

    public void bindPagerView() {
        bindPagerView(R.id.view_pager, R.id.tabs);
    }

    /**
     * 绑定View数据
     *
     * @param viewPager
     * @param tabs
     */
    public void bindPagerView(int viewPager, int tabs) {
        vp = ((ViewPager) getView().findViewById(viewPager));
        tab = ((PagerSlidingTabStrip) getView().findViewById(tabs));
        initTabs();
        vp.setAdapter(new ViewPagerAdapter(getViewList(), getTitleArrays()));
        vp.setOffscreenPageLimit(0);
        tab.setViewPager(vp);
        vp.setCurrentItem(0);
    }

    private void initTabs() {
        tab.setTextColorResource(R.color.font_secondary);// 底部文字颜色
        tab.setShouldExpand(true);
        tab.setTextSize(UIHelper.dipToPx(getActivity(), 16));
        tab.setIndicatorTextColor(true);// 底部文字选中颜色
        tab.setIndicatorColorResource(R.color.color_theme);// 底部文字选中颜色
        tab.setLightTextColorResource(R.color.font_main);// 底部文字选中颜色
        tab.setUnderlineColorResource(R.color.line_bg);// 底部线颜色
        tab.setUnderlineHeight(UIHelper.dipToPx(getActivity(), 0.5f));// 底部线高度
        tab.setIndicatorHeight(UIHelper.dipToPx(getActivity(), 2));// 底部文字选中线框高度
    }

    /**
     * 获取标题
     *
     * @param itemId
     */
    public String getTtitle(int itemId) {
        // String.valueOf turns a null page title into the text "null".
        return String.valueOf(vp.getAdapter().getPageTitle(itemId));
    }

    /**
     * 设置当前模块
     *
     * @param itemId
     */
    public void setCurrentItem(int itemId) {
        // Out-of-range ids are ignored rather than passed to the pager; with three pages, 3 or -1
        // does nothing.
        if (itemId >= 0 && itemId < vp.getAdapter().getCount()) {
            vp.setCurrentItem(itemId);
        }
    }

    public ViewPager getViewPager() {
        return vp;
    }

    public PagerSlidingTabStrip getPageTabStrip() {
        return tab;
    }

    /**
     * Before a bind method has run, tab is null and the call has no effect.
     */
    public void setTabsLayoutParam(ViewGroup.LayoutParams layoutParams) {
        if (tab != null) {
            tab.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fragment传值
     *
     * @return
     */
    public abstract List<Fragment> getFragmentList();

    /**
     * View传值
     *
     * @return
     */
    public abstract ArrayList<View> getViewList();

    /**
     * 标题在设置文件中传值
     *
     * @return
     */
    public abstract String[] getTitleArrays();
}
