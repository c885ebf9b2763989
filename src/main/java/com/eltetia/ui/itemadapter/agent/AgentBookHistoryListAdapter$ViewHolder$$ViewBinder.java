/*
 * Connects each field of AgentBookHistoryListAdapter.ViewHolder to its view inside a row, and
 * clears those fields again. ButterKnife.bind in the holder's constructor reaches bind here, which
 * fills all nine fields in one pass; unbind reverses it by setting the same nine fields to null.
 */
package com.eltetia.ui.itemadapter.agent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class AgentBookHistoryListAdapter$ViewHolder$$ViewBinder<T extends AgentBookHistoryListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks up the id inside source and throws, quoting the field
   * description, when the row lacks that id. castView then casts the found view to the field's
   * declared type, so a view of the wrong kind fails here instead of later in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tv_id'");
    target.tv_id = finder.castView(view, R.id.tv_id, "field 'tv_id'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'");
    target.tv_amount = finder.castView(view, R.id.tv_amount, "field 'tv_amount'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'tv_shouxufei'");
    target.tv_shouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'tv_shouxufei'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
    target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
    view = finder.findRequiredView(source, R.id.tv_fangxiang, "field 'tv_fangxiang'");
    target.tv_fangxiang = finder.castView(view, R.id.tv_fangxiang, "field 'tv_fangxiang'");
    view = finder.findRequiredView(source, R.id.tv_yingkui, "field 'tv_yingkui'");
    target.tv_yingkui = finder.castView(view, R.id.tv_yingkui, "field 'tv_yingkui'");
    view = finder.findRequiredView(source, R.id.tv_jiancangshijian, "field 'tv_jiancangshijian'");
    target.tv_jiancangshijian = finder.castView(view, R.id.tv_jiancangshijian, "field 'tv_jiancangshijian'");
    view = finder.findRequiredView(source, R.id.tv_pingcangshijian, "field 'tv_pingcangshijian'");
    target.tv_pingcangshijian = finder.castView(view, R.id.tv_pingcangshijian, "field 'tv_pingcangshijian'");
    // The id is layout while the field is mLayout, so the description string names the field
    // rather than the id.
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  /**
   * Drops every reference set in bind, so the holder no longer holds the row's views; any field
   * read after this is null.
   */
  @Override public void unbind(T target) {
    target.tv_id = null;
    target.tv_amount = null;
    target.tv_shouxufei = null;
    target.tv_country = null;
    target.tv_fangxiang = null;
    target.tv_yingkui = null;
    target.tv_jiancangshijian = null;
    target.tv_pingcangshijian = null;
    target.mLayout = null;
  }
}
