/*
 * Drives a pull-to-refresh pager of tabbed fragments. bindRefreshTabPager stores the refresh
 * widget and the TabStripViewPager inside it, and routes each pull to the subclass's onReload.
 * notifyDataSetChanged rebuilds the pages from getFragmentList and getTitleArrays with the child
 * fragment manager. After the base class handles a response, whether it succeeded or failed, the
 * refresh animation is stopped.
 */
package com.eltetia.ui.base;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.eltetia.api.BaseResponse;
import com.eltetia.widget.refresh.RefreshTabStripViewPager;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.viewpager.PagerSlidingTabStrip;
import com.eltetia.widget.viewpager.TabStripViewPager;

import java.util.List;

public abstract class STBaseTabPagerFragment extends STBaseFragment {
    /**
     * Taken from tabPager in bindRefreshTabPager. Only the refresh-state methods check for null,
     * so binding must come first.
     */
    private TabStripViewPager acutoTabPager;
    private RefreshTabStripViewPager tabPager;

    /**
     * 绑定刷新TabPager数据（左右滑动）
     */
    public void bindRefreshTabPager(RefreshTabStripViewPager tabPager) {
        this.tabPager = tabPager;
        acutoTabPager = this.tabPager.getRefreshableView();
        this.tabPager.setOnRefreshListener(new RefreshBase.OnRefreshListener<TabStripViewPager>() {
            @Override
            public void onRefresh(RefreshBase<TabStripViewPager> refreshView) {
                onReload();
            }
        });
    }

    /**
     * Fragment数据变更
     */
    public void notifyDataSetChanged() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one. Each call installs whatever list and titles the subclass returns at that moment.
        this.acutoTabPager.setAdapter(getChildFragmentManager(), getFragmentList(), getTitleArrays());
    }

    /**
     * 刷新方法
     */
    public abstract void onReload();

    /**
     * Fragmet传值
     *
     * @return
     */
    public abstract List<Fragment> getFragmentList();

    /**
     * 标题在设置文件中传值
     *
     * @return
     */
    public abstract String[] getTitleArrays();

    /**
     * 获取标题
     *
     * @param itemId
     */
    public String getTtitle(int itemId) {
        return acutoTabPager.getTtitle(itemId);
    }

    /**
     * 设置当前模块
     *
     * @param itemId
     */
    public void setCurrentItem(int itemId) {
        // Ids outside 0 to count minus one are ignored.
        if (itemId >= 0 && itemId < getViewPager().getAdapter().getCount()) {
            getViewPager().setCurrentItem(itemId);
        }
    }

    public ViewPager getViewPager() {
        return acutoTabPager.getViewPager();
    }

    public PagerSlidingTabStrip getPageTabs() {
        return acutoTabPager.getPagerTabs();
    }

    /**
     * Does nothing until bindRefreshTabPager has stored the widget, and the same holds for
     * stopRefreshState.
     */
    public void startRefreshState() {
        if (tabPager != null) {
            tabPager.setMode(RefreshBase.Mode.PULL_FROM_START);
            tabPager.setRefreshing(true);
        }
    }

    public void stopRefreshState() {
        if (tabPager != null) {
            tabPager.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        stopRefreshState();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        stopRefreshState();
    }
}
