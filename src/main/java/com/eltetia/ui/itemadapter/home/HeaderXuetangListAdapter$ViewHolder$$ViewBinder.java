/*
 * Fills the image, content and title fields of a HeaderXuetangListAdapter row holder from its row
 * view and clears them in unbind; each id is required, so a missing view fails with the quoted
 * field name.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class HeaderXuetangListAdapter$ViewHolder$$ViewBinder<T extends HeaderXuetangListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields means the holder no longer refers to the row's views.
    target.icon_pic = null;
    target.tv_content = null;
    target.tv_title = null;
  }
}
