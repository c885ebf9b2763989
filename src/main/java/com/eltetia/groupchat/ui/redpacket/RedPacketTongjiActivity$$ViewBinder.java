/*
 * Connects RedPacketTongjiActivity's fields to the views of its content view: bind finds each id
 * in source, casts it to the field's type and assigns it, and unbind sets the same five fields
 * back to null. Every id is required, so a layout lacking any of them makes bind fail with the
 * quoted field description.
 */
package com.eltetia.groupchat.ui.redpacket;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.eltetia.groupchat.ui.header.HeaderRedPackageTongjiView;
import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

public class RedPacketTongjiActivity$$ViewBinder<T extends com.eltetia.groupchat.ui.redpacket.RedPacketTongjiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    // The header is cast to HeaderRedPackageTongjiView, so the layout must use that view class
    // under this id.
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tabStrip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationView = null;
    target.mHeader = null;
    target.mTabStrip = null;
    target.mLayoutTitle = null;
    target.mViewpager = null;
  }
}
