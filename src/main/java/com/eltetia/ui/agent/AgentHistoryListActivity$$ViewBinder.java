/*
 * Connects the closing-history screen's fields to views found by id in the given source, wires
 * their click handling, and releases the view references on unbind. bind looks up each view with
 * findRequiredView, which fails with the quoted field description if the id is absent. castView
 * then converts the view to the field's type. Five views (tv_all, tv_starttime, tv_endtime,
 * tv_allguige, tv_search) get a debouncing listener that forwards to the target's single onClick,
 * which tells them apart by view id. unbind nulls every field that bind assigned, so the target
 * keeps no views after it.
 */
package com.eltetia.ui.agent;

import android.view.View;

import com.eltetia.kim.R;

public class AgentHistoryListActivity$$ViewBinder<T extends com.eltetia.ui.agent.AgentHistoryListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener call below attaches to the view
    // most recently found before the next findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_income, "field 'mTvTotalIncome'");
    target.mTvTotalIncome = finder.castView(view, R.id.tv_total_income, "field 'mTvTotalIncome'");
    view = finder.findRequiredView(source, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    target.mTvTotalIncomeout = finder.castView(view, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    view = finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    // DebouncingOnClickListener suppresses clicks that come in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ed_id, "field 'mEdId'");
    target.mEdId = finder.castView(view, R.id.ed_id, "field 'mEdId'");
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'mTvStarttime' and method 'onClick'");
    target.mTvStarttime = finder.castView(view, R.id.tv_starttime, "field 'mTvStarttime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'mTvEndtime' and method 'onClick'");
    target.mTvEndtime = finder.castView(view, R.id.tv_endtime, "field 'mTvEndtime'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_allguige, "field 'mTvAllguige' and method 'onClick'");
    target.mTvAllguige = finder.castView(view, R.id.tv_allguige, "field 'mTvAllguige'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // ib_back and tv_right are only bound here and get no listener; the activity attaches its own
    // handlers to them in onCreate.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same twelve fields that bind assigned; a field added to bind must also be cleared
    // here, or the target keeps the old view.
    target.mTvTotalIncome = null;
    target.mTvTotalIncomeout = null;
    target.mEmptyModelview = null;
    target.layout_top = null;
    target.mTvAll = null;
    target.mEdId = null;
    target.mTvStarttime = null;
    target.mTvEndtime = null;
    target.mTvAllguige = null;
    target.mTvSearch = null;
    target.ib_back = null;
    target.tv_right = null;
  }
}
