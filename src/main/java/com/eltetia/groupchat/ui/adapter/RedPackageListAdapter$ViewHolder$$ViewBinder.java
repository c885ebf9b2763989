/*
 * Binds the five views of one red-package row to the holder's fields. Each id is fetched as a
 * required view and cast to the field's type, and the quoted field name describes a failed lookup.
 * unbind nulls the same five fields.
 */
package com.eltetia.groupchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class RedPackageListAdapter$ViewHolder$$ViewBinder<T extends RedPackageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id icon fills mIcon, a different name from the id. tv_zuijia is bound like the others
    // even though the adapter hides it on most rows.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_zuijia, "field 'tv_zuijia'");
    target.tv_zuijia = finder.castView(view, R.id.tv_zuijia, "field 'tv_zuijia'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_zuijia = null;
    target.tv_money = null;
  }
}
