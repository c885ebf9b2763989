/*
 * Butter Knife binder for the deal-history fragment. bind looks up each required view by id in the
 * source, casts it and stores it in the matching fragment field. It then attaches a debounced
 * click handler to the time layout that forwards to the fragment's onClick. unbind nulls the eight
 * field references. The fragment calls ButterKnife.bind in onCreateView, so the fields are usable
 * only after that.
 */
package com.eltetia.ui.trade;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.titlebar.NavigationView;

// Generated code from Butter Knife. Do not modify!
public class BookHistoryListActivity$$ViewBinder<T extends BookHistoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks the
    // id, so a layout rename surfaces at bind time.
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'tv_time_start'");
    target.tv_time_start = finder.castView(view, R.id.tv_time_start, "field 'tv_time_start'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'tv_time_end'");
    target.tv_time_end = finder.castView(view, R.id.tv_time_end, "field 'tv_time_end'");
    view = finder.findRequiredView(source, R.id.tv_total_income, "field 'mTvTotalIncome'");
    target.mTvTotalIncome = finder.castView(view, R.id.tv_total_income, "field 'mTvTotalIncome'");
    view = finder.findRequiredView(source, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    target.mTvTotalIncomeout = finder.castView(view, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    // Only the time layout gets a click handler, and it passes the clicked view through so the
    // fragment's switch sees layout_time.
    view = finder.findRequiredView(source, R.id.layout_time, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, which keeps the picker from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.tv_time_start = null;
    target.tv_time_end = null;
    target.mTvTotalIncome = null;
    target.mTvTotalIncomeout = null;
    target.tv_month = null;
    target.tv_year = null;
    target.mEmptyModelview = null;
    target.navigationView = null;
  }
}
