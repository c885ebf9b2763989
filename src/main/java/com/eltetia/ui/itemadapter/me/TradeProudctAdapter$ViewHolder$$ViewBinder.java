/*
 * Binds the four TradeProudctAdapter.ViewHolder fields to views of the inflated product cell and
 * clears them again on unbind. Each lookup is required, so a missing id makes binding fail, and
 * each found view is cast to the field's declared type.
 */
package com.eltetia.ui.itemadapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class TradeProudctAdapter$ViewHolder$$ViewBinder<T extends com.eltetia.ui.itemadapter.me.TradeProudctAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
    // iv_ticket is the badge the adapter shows only at its ticket position.
    view = finder.findRequiredView(source, R.id.iv_ticket, "field 'iv_ticket'");
    target.iv_ticket = finder.castView(view, R.id.iv_ticket, "field 'iv_ticket'");
  }

  /**
   * Clears the four references so the holder keeps no views.
   */
  @Override public void unbind(T target) {
    target.icon_pic = null;
    target.tv_price = null;
    target.layout_bg = null;
    target.iv_ticket = null;
  }
}
