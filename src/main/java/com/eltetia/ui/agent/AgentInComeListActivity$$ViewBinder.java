/*
 * Connects AgentInComeListActivity's view fields to the views in its layout and sends clicks on
 * the start-time, end-time and search views to the activity's onClick. bind finds each view by id,
 * casts it to the field's type and stores it on the target. unbind clears the same nine fields so
 * the activity no longer holds those views. bind must run after the layout is set, because every
 * lookup is required and fails when its id is absent.
 */
package com.eltetia.ui.agent;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.empty.EmptyModelView;

public class AgentInComeListActivity$$ViewBinder<T extends AgentInComeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and where a listener is needed it is attached
    // before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_income, "field 'mTvTotalIncome'");
    target.mTvTotalIncome = finder.castView(view, R.id.tv_total_income, "field 'mTvTotalIncome'");
    view = finder.findRequiredView(source, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    target.mTvTotalIncomeout = finder.castView(view, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    view = finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    // The description names both the field and the method, so an error for a missing view points
    // at both.
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'mTvStarttime' and method 'onClick'");
    target.mTvStarttime = finder.castView(view, R.id.tv_starttime, "field 'mTvStarttime'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens one date picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'mTvEndtime' and method 'onClick'");
    target.mTvEndtime = finder.castView(view, R.id.tv_endtime, "field 'mTvEndtime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ib_back and tv_right get no listener here; the activity attaches its own in onCreate.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.mTvTotalIncome = null;
    target.mTvTotalIncomeout = null;
    target.mEmptyModelview = null;
    target.layout_top = null;
    target.mTvStarttime = null;
    target.mTvEndtime = null;
    target.mTvSearch = null;
    target.ib_back = null;
    target.tv_right = null;
  }
}
