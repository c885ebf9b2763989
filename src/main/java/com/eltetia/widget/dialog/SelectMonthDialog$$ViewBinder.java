/*
 * Connects SelectMonthDialog to its layout. bind looks up the previous and next arrows, the year
 * text and the month grid by id and stores them in the dialog's fields. Taps on both arrows go to
 * the dialog's onClick through debouncing listeners. unbind sets the four fields back to null.
 */
package com.eltetia.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class SelectMonthDialog$$ViewBinder<T extends SelectMonthDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_prev, "field 'mTvPrev' and method 'onClick'");
    target.mTvPrev = finder.castView(view, R.id.tv_prev, "field 'mTvPrev'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The year text and the month grid get no click listener here; month taps go to the grid's
    // item listener set in the dialog's constructor.
    view = finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'");
    target.mTvYear = finder.castView(view, R.id.tv_year, "field 'mTvYear'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_month, "field 'mGvMonth'");
    target.mGvMonth = finder.castView(view, R.id.gv_month, "field 'mGvMonth'");
  }

  @Override
  public void unbind(T target) {
    target.mTvPrev = null;
    target.mTvYear = null;
    target.mTvNext = null;
    target.mGvMonth = null;
  }
}
