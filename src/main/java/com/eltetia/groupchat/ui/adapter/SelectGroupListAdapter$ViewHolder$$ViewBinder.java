/*
 * Connects the icon, name and state views of a group-selection row to the fields of
 * SelectGroupListAdapter.ViewHolder, and clears them again in unbind.
 */
package com.eltetia.groupchat.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class SelectGroupListAdapter$ViewHolder$$ViewBinder<T extends SelectGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field icon_pic is bound to the view with id icon, so here the field name and the id
    // differ.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.btn_add_already, "field 'btn_add_already'");
    target.btn_add_already = finder.castView(view, R.id.btn_add_already, "field 'btn_add_already'");
  }

  public void unbind(T target) {
    target.icon_pic = null;
    target.tv_name = null;
    target.btn_add_already = null;
  }
}
