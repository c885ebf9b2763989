package com.eltetia.ui.itemadapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

/**
 * Binds the holder's single image view, which must exist in the item layout.
 */
public class HomeNewsListAdapter$ViewHolder$$ViewBinder<T extends HomeNewsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
  }

  /**
   * Drops the view reference on unbind.
   */
  @Override public void unbind(T target) {
    target.icon_pic = null;
  }
}
