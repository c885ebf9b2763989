/*
 * Connects SinglePushDialog to its layout. bind finds the title, content, type text, top image and
 * the two action texts by id and stores each in the dialog's matching field. Taps on the two
 * action texts go to the dialog's onClick through debouncing listeners. Every view is looked up
 * with findRequiredView, so a layout missing any of these ids fails during binding. unbind clears
 * all six fields.
 */
package com.eltetia.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class SinglePushDialog$$ViewBinder<T extends SinglePushDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    // Both action texts call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_no_longer_remind, "field 'mTvNoLongerRemind' and method 'onClick'");
    target.mTvNoLongerRemind = finder.castView(view, R.id.tv_no_longer_remind, "field 'mTvNoLongerRemind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_I_see, "field 'mTvISee' and method 'onClick'");
    target.mTvISee = finder.castView(view, R.id.tv_I_see, "field 'mTvISee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The type text and the top image are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvNoLongerRemind = null;
    target.mTvISee = null;
    target.mTvType = null;
    target.iv_top = null;
  }
}
