/*
 * Binds the three fields of a GuigeAdapter.ViewHolder to their views by id, and clears them again
 * on unbind. bind must run before the holder is used. A missing or wrongly typed view makes the
 * required lookup throw with the quoted field name.
 */
package com.eltetia.ui.itemadapter.trade;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class GuigeAdapter$ViewHolder$$ViewBinder<T extends GuigeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_youxiaoqi, "field 'tv_youxiaoqi'");
    target.tv_youxiaoqi = finder.castView(view, R.id.tv_youxiaoqi, "field 'tv_youxiaoqi'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
  }

  /**
   * Sets each field bound above back to null.
   */
  @Override public void unbind(T target) {
    target.tv_price = null;
    target.tv_youxiaoqi = null;
    target.layout_bg = null;
  }
}
