/*
 * Connects the four TextView fields of AgentInComeListAdapter.ViewHolder to their views in a row
 * through findRequiredView and castView, and unbind sets them back to null.
 */
package com.eltetia.ui.itemadapter.agent;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class AgentInComeListAdapter$ViewHolder$$ViewBinder<T extends AgentInComeListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws with the quoted field description, so the row layout must contain tv_id,
   * tv_type, tv_time and tv_money.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  @Override public void unbind(T target) {
    target.tv_id = null;
    target.tv_type = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}
