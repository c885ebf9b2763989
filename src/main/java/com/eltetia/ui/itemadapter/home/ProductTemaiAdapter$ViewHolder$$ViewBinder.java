/*
 * Attaches the four views of a ProductTemaiAdapter row holder, including the original-price text,
 * to its fields and clears them again. bind finds each view by id in the source as a required view
 * and casts it to the field's type. unbind sets all four fields to null.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class ProductTemaiAdapter$ViewHolder$$ViewBinder<T extends ProductTemaiAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_temai_price, "field 'tv_temai_price'");
    target.tv_temai_price = finder.castView(view, R.id.tv_temai_price, "field 'tv_temai_price'");
  }

  @Override public void unbind(T target) {
    target.icon_pic = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_temai_price = null;
  }
}
