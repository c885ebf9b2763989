/*
 * Connects the five text views of a red-packet statistics row to the fields of
 * RedPackageTongjiListAdapter.ViewHolder, and disconnects them again. bind looks up each view by
 * id in the source, casts it and stores it in the holder. unbind clears the same fields.
 */
package com.eltetia.groupchat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class RedPackageTongjiListAdapter$ViewHolder$$ViewBinder<T extends RedPackageTongjiListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every one
    // of these five ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
  }

  /**
   * Nulls each field that bind set, so the holder no longer references the row's views.
   */
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_money = null;
    target.tv_status = null;
  }
}
