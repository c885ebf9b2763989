/*
 * Binds the four views of the red package detail screen onto the activity's fields by resource id.
 * It routes clicks on the back icon and on the packet-list text to the activity's onClick. bind
 * finds each view with findRequiredView and casts it to the field's type, and the two clickable
 * views get a DebouncingOnClickListener. unbind sets the same four fields to null so the activity
 * stops holding the views.
 */
package com.eltetia.groupchat.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

public class RedPackageDetailActivity$$ViewBinder<T extends RedPackageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error message when a required view is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener filters rapid repeated taps, so onClick is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_groupredpacketlist, "field 'mTvGroupredpacketlist' and method 'onClick'");
    target.mTvGroupredpacketlist = finder.castView(view, R.id.tv_groupredpacketlist, "field 'mTvGroupredpacketlist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_detail, "field 'mLayoutDetail'");
    target.mLayoutDetail = finder.castView(view, R.id.layout_detail, "field 'mLayoutDetail'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
  }

  /**
   * unbind must clear exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvGroupredpacketlist = null;
    target.mLayoutDetail = null;
    target.mNavigationView = null;
  }
}
