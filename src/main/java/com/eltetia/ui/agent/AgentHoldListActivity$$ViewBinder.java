/*
 * Binds the hold screen's count text and empty view by id, failing with the quoted field
 * description if either is missing, and clears both on unbind; no click listeners are attached.
 */
package com.eltetia.ui.agent;

import android.view.View;

import com.eltetia.kim.R;

public class AgentHoldListActivity$$ViewBinder<T extends com.eltetia.ui.agent.AgentHoldListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    target.mTvTotalIncomeout = finder.castView(view, R.id.tv_total_incomeout, "field 'mTvTotalIncomeout'");
    view = finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the two fields that bind set.
    target.mTvTotalIncomeout = null;
    target.mEmptyModelview = null;
  }
}
