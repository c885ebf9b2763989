/*
 * Connects the price text and background layout of an item view to a
 * TradeGugeZhisunAdapter.ViewHolder by id, casting each to its field type; unbind nulls both
 * fields so the holder stops holding the views.
 */
package com.eltetia.ui.itemadapter.trade;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class TradeGugeZhisunAdapter$ViewHolder$$ViewBinder<T extends TradeGugeZhisunAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
  }

  @Override
  public void unbind(T target) {
    target.tv_price = null;
    target.layout_bg = null;
  }
}
