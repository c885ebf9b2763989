/*
 * Fills the fragment's six @Bind fields from a view tree and clears them again. bind finds each
 * view id in the source through the ButterKnife Finder, casts the view to the field's type and
 * stores it. unbind sets the same fields back to null so the fragment keeps no views.
 */
package com.eltetia.ui.newhome.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

public class HomeNewTradeViewPagerFragment$$ViewBinder<T extends com.eltetia.ui.newhome.fragment.HomeNewTradeViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast. The quoted field name is used in the error raised when
   * a required view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_out, "field 'layout_out'");
    target.layout_out = finder.castView(view, R.id.layout_out, "field 'layout_out'");
    view = finder.findRequiredView(source, R.id.layout_in, "field 'layout_in'");
    target.layout_in = finder.castView(view, R.id.layout_in, "field 'layout_in'");
    view = finder.findRequiredView(source, R.id.iv_close_kefu, "field 'iv_close_kefu'");
    target.iv_close_kefu = finder.castView(view, R.id.iv_close_kefu, "field 'iv_close_kefu'");
    view = finder.findRequiredView(source, R.id.tv_kefu_message, "field 'tv_kefu_message'");
    target.tv_kefu_message = finder.castView(view, R.id.tv_kefu_message, "field 'tv_kefu_message'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tabStrip, "field 'tabStrip'");
  }

  /**
   * Clears exactly the fields bind sets. A field added to bind needs a matching null assignment
   * here.
   */
  @Override
  public void unbind(T target) {
    target.layout_out = null;
    target.layout_in = null;
    target.iv_close_kefu = null;
    target.tv_kefu_message = null;
    target.mViewPager = null;
    target.tabStrip = null;
  }
}
