/*
 * Connects each RateAdapter.ViewHolder field to its view in an inflated cell and releases those
 * references again. bind asks the finder for every id in the source, casts the found view to the
 * field's declared type and assigns it; unbind clears the same fields.
 */
package com.eltetia.ui.itemadapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class RateAdapter$ViewHolder$$ViewBinder<T extends com.eltetia.ui.itemadapter.me.RateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so the cell layout must contain all eight ids or binding
    // fails when the holder is constructed.
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_zd_zdf, "field 'tv_zd_zdf'");
    target.tv_zd_zdf = finder.castView(view, R.id.tv_zd_zdf, "field 'tv_zd_zdf'");
    view = finder.findRequiredView(source, R.id.layout_quota, "field 'layoutQuota'");
    target.layoutQuota = finder.castView(view, R.id.layout_quota, "field 'layoutQuota'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
    view = finder.findRequiredView(source, R.id.iv_fire, "field 'iv_fire'");
    target.iv_fire = finder.castView(view, R.id.iv_fire, "field 'iv_fire'");
    // view_selected is declared as a plain View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.view_selected, "field 'view_selected'");
    target.view_selected = view;
  }

  /**
   * Sets the same eight fields back to null so the holder keeps no references to its views.
   */
  @Override public void unbind(T target) {
    target.icon_pic = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_zd_zdf = null;
    target.layoutQuota = null;
    target.layout_bg = null;
    target.iv_fire = null;
    target.view_selected = null;
  }
}
