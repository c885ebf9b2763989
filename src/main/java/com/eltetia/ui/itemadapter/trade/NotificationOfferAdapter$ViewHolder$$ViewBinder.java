/*
 * Binds NotificationOfferAdapter.ViewHolder's annotated fields to views in an item layout, and
 * clears them again on unbind. Each required lookup takes the field's description string, which
 * ButterKnife puts in its error if the id is missing from the layout or the view has the wrong
 * type. viewLine is a plain View, so it is assigned without a cast.
 */
package com.eltetia.ui.itemadapter.trade;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class NotificationOfferAdapter$ViewHolder$$ViewBinder<T extends NotificationOfferAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = finder.castView(view, R.id.rl_background, "field 'rlBackground'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_zdf, "field 'tvZdf'");
    target.tvZdf = finder.castView(view, R.id.tv_zdf, "field 'tvZdf'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Nulling every field drops the holder's references to the item's views.
   */
  @Override public void unbind(T target) {
    target.rlBackground = null;
    target.tvName = null;
    target.tvCode = null;
    target.tvPrice = null;
    target.tvZdf = null;
    target.viewLine = null;
  }
}
