/*
 * Fills a month-cell holder: bind finds the month text view inside the inflated item layout and
 * stores it in mTvMonth, which getView then sets for each position. unbind nulls it.
 */
package com.eltetia.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class SelectMonthDialog$MonthAdapter$ViewHolder$$ViewBinder<T extends SelectMonthDialog.MonthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
    target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
  }

  @Override
  public void unbind(T target) {
    target.mTvMonth = null;
  }
}
