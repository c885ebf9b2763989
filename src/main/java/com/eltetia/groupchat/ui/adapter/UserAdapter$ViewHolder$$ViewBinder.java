/*
 * Copies the four child views of one member row into the row holder's fields, and sets them back
 * to null on unbind. Each lookup uses findRequiredView, so a layout that lacks any of these ids
 * fails at bind time. castView then assigns each view as the field's own type.
 */
package com.eltetia.groupchat.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class UserAdapter$ViewHolder$$ViewBinder<T extends com.eltetia.groupchat.ui.adapter.UserAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_gly, "field 'tv_gly'");
    target.tv_gly = finder.castView(view, R.id.tv_gly, "field 'tv_gly'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
    // The field is named icon while its id is icon_pic; the description string names the field,
    // not the id.
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon_pic, "field 'icon'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_gly = null;
    target.iv_type = null;
    target.icon = null;
  }
}
