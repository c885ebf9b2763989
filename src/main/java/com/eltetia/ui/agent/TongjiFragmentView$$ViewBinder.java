/*
 * Wires the two fields annotated with Bind in TongjiFragmentView. ButterKnife.bind calls bind,
 * which looks up each id in the inflated view and casts the view into its field. unbind clears
 * both fields.
 */
package com.eltetia.ui.agent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.empty.EmptyModelView;

public class TongjiFragmentView$$ViewBinder<T extends TongjiFragmentView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here instead of leaving the field null, and the quoted string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    target.mTvTotalIncomeout = finder.castView(view, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    view = finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
  }

  @Override public void unbind(T target) {
    target.mTvTotalIncomeout = null;
    target.mEmptyModelview = null;
  }
}
