/*
 * Looks up the item image and the title and price text views of a ProductTwoAdapter item by
 * resource id and stores them in the holder's fields. unbind clears the same three fields.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class ProductTwoAdapter$ViewHolder$$ViewBinder<T extends com.eltetia.ui.itemadapter.home.ProductTwoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports the quoted field name when an id is absent from the source view, so
   * the item layout must contain all three ids; castView converts each view to its field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  /**
   * Dropping the three references leaves the holder without views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.icon_pic = null;
    target.tv_title = null;
    target.tv_price = null;
  }
}
