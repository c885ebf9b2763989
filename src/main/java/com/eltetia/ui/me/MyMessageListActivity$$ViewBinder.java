/*
 * Connects MyMessageListActivity's four bound fields to views in the source and wires a click
 * handler on the tab strip. bind looks up each ID with findRequiredView, which fails with the
 * quoted field description if the view is absent, then casts the view to the field's type. unbind
 * clears the same four fields so the activity no longer holds the views.
 */
package com.eltetia.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class MyMessageListActivity$$ViewBinder<T extends com.eltetia.ui.me.MyMessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'mTabStrip' and method 'onClick'");
    target.mTabStrip = finder.castView(view, R.id.tabStrip, "field 'mTabStrip'");
    // DebouncingOnClickListener drops a click that arrives right after another, so target.onClick
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationView = null;
    target.mTabStrip = null;
    target.mLayoutTitle = null;
    target.mViewpager = null;
  }
}
