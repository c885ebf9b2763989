/*
 * ButterKnife.bind finds this class from the holder's class name. bind looks up tv_title in the
 * row and fails with the quoted field text if it is absent, then casts and stores it. unbind
 * clears the reference.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class ShoppingGuideRateAdapter$ViewHolder$$ViewBinder<T extends ShoppingGuideRateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
