/*
 * Connects Home2Fragment's six annotated view fields to views in an inflated layout. bind looks up
 * each view by resource id, casts it to the field's type and assigns it. unbind sets the same six
 * fields back to null. Home2Fragment calls bind in onCreateView and unbind in onDestroyView. The
 * fields are package-private, so this class must stay in the same package.
 */
package com.eltetia.ui.home;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.ui.home.header.HeaderHomeView;
import com.eltetia.widget.textview.DKDragView;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.PagerSlidingTabStrip;

public class Home2Fragment$$ViewBinder<T extends com.eltetia.ui.home.Home2Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and the quoted text names the
   * field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigation_view'");
    // castView checks the found view against the field's type, so a layout widget of another class
    // fails here and not later.
    target.navigation_view = finder.castView(view, R.id.navigation_view, "field 'navigation_view'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.top_view, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.dkdragview, "field 'dkdragview'");
    target.dkdragview = finder.castView(view, R.id.dkdragview, "field 'dkdragview'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
    target.swipe_refresh_layout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'");
  }

  /**
   * Clearing all six fields lets the fragment drop its destroyed views while the fragment itself
   * lives on.
   */
  @Override public void unbind(T target) {
    target.navigation_view = null;
    target.headerView = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.dkdragview = null;
    target.swipe_refresh_layout = null;
  }
}
