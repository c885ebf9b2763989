/*
 * Connects the six views of a ProductNewTradeAdapter card to its ViewHolder fields and releases
 * them. Each view is looked up under source with findRequiredView and cast to the declared type of
 * its field. A layout that lacks one of the ids, or uses a different view class for one, therefore
 * fails while the holder is being built.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class ProductNewTradeAdapter$ViewHolder$$ViewBinder<T extends ProductNewTradeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'tv_shouxufei'");
    target.tv_shouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'tv_shouxufei'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
    view = finder.findRequiredView(source, R.id.iv_new_up, "field 'iv_new_up'");
    target.iv_new_up = finder.castView(view, R.id.iv_new_up, "field 'iv_new_up'");
  }

  /**
   * Clears exactly the six fields that bind set, leaving the holder without references to the
   * card's views.
   */
  @Override public void unbind(T target) {
    target.icon_pic = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_shouxufei = null;
    target.layout_bg = null;
    target.iv_new_up = null;
  }
}
