/*
 * Connects each field of AgentHoldListAdapter.ViewHolder to its view inside a row, and clears them
 * again. ButterKnife.bind in the holder's constructor reaches bind, which fills all nine fields,
 * including the SimpleDraweeView icon; unbind sets the same nine fields back to null.
 */
package com.eltetia.ui.itemadapter.agent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class AgentHoldListAdapter$ViewHolder$$ViewBinder<T extends AgentHoldListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted field description when
   * the row has no such id. castView then casts to the field's type, so icon must be a
   * SimpleDraweeView and layout a LinearLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_yingkui, "field 'mTvYingkui'");
    target.mTvYingkui = finder.castView(view, R.id.tv_yingkui, "field 'mTvYingkui'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_jiancangshijian, "field 'mTvJiancangshijian'");
    target.mTvJiancangshijian = finder.castView(view, R.id.tv_jiancangshijian, "field 'mTvJiancangshijian'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.tv_country, "field 'mTvCountry'");
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'mTvGuige'");
    target.mTvGuige = finder.castView(view, R.id.tv_guige, "field 'mTvGuige'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  }

  /**
   * Releases every view reference set in bind; the holder's fields are null afterwards.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvYingkui = null;
    target.mTvId = null;
    target.mTvJiancangshijian = null;
    target.mTvCountry = null;
    target.mTvGuige = null;
    target.mTvAmount = null;
    target.mLayout = null;
    target.icon = null;
  }
}
