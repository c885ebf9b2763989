/*
 * Binds the seven views of one group-list row to the holder's fields. Each id is looked up as a
 * required view and cast to the field's declared type, and the quoted field name describes a
 * failed lookup or cast. unbind clears the same seven fields, so the holder drops its view
 * references.
 */
package com.eltetia.groupchat.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class HeaderGroupListAdapter$ViewHolder$$ViewBinder<T extends HeaderGroupListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id icon fills the field icon_pic, so the id and field name differ here. Further
    // down, tv_quesiton is cast to the ImageView type the holder declares.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.btn_add_already, "field 'btn_add_already'");
    target.btn_add_already = finder.castView(view, R.id.btn_add_already, "field 'btn_add_already'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.iv_submit, "field 'iv_submit'");
    target.iv_submit = finder.castView(view, R.id.iv_submit, "field 'iv_submit'");
    view = finder.findRequiredView(source, R.id.tv_quesiton, "field 'tv_quesiton'");
    target.tv_quesiton = finder.castView(view, R.id.tv_quesiton, "field 'tv_quesiton'");
  }

  @Override public void unbind(T target) {
    target.icon_pic = null;
    target.tv_name = null;
    target.tv_desc = null;
    target.btn_add_already = null;
    target.btn_submit = null;
    target.iv_submit = null;
    target.tv_quesiton = null;
  }
}
