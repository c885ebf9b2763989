/*
 * Wires a NewTradeViewPagerFragment to its layout: bind finds and casts the pager, tab strip,
 * badge and service text into target fields, and attaches click handlers to two icons. A missing
 * view makes findRequiredView fail, and the message names the field or method involved.
 */
package com.eltetia.ui.newhome.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class NewTradeViewPagerFragment$$ViewBinder<T extends com.eltetia.ui.newhome.fragment.NewTradeViewPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tabStrip, "field 'tabStrip'");
    view = finder.findRequiredView(source, R.id.holder_bw, "field 'holder_bw'");
    target.holder_bw = finder.castView(view, R.id.holder_bw, "field 'holder_bw'");
    view = finder.findRequiredView(source, R.id.iv_service, "field 'iv_service'");
    target.iv_service = finder.castView(view, R.id.iv_service, "field 'iv_service'");
    view = finder.findRequiredView(source, R.id.iv_yujing, "method 'onClick'");
    // Both icons route to the same target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_kf, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the click listeners stay on their views until those views
    // are discarded.
    target.mViewPager = null;
    target.tabStrip = null;
    target.holder_bw = null;
    target.iv_service = null;
  }
}
