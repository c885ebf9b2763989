/*
 * Binds the fifteen views of one order row to the fields of BookOrderListAdapter.ViewHolder, and
 * later clears them. bind looks up each view by its resource id in the source and casts it to the
 * type of the field it fills. unbind nulls the same fields, so the holder no longer refers to the
 * views.
 */
package com.eltetia.ui.itemadapter.me.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class BookOrderListAdapter$ViewHolder$$ViewBinder<T extends BookOrderListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here instead
   * of leaving a null field. The quoted field name is the text used in that failure's message. One
   * local view variable is reused for each lookup, and only the cast result is stored on the
   * target.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The finder takes the source and an id, not the target itself. This lets the same binder work
    // whether the source is a row view or some other container the finder understands.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.iv_chart, "field 'mIvChart'");
    target.mIvChart = finder.castView(view, R.id.iv_chart, "field 'mIvChart'");
    view = finder.findRequiredView(source, R.id.tv_price_book, "field 'mTvPriceBook'");
    target.mTvPriceBook = finder.castView(view, R.id.tv_price_book, "field 'mTvPriceBook'");
    view = finder.findRequiredView(source, R.id.tv_price_zd, "field 'mTvPriceZd'");
    target.mTvPriceZd = finder.castView(view, R.id.tv_price_zd, "field 'mTvPriceZd'");
    view = finder.findRequiredView(source, R.id.tv_price_zdf, "field 'mTvPriceZdf'");
    target.mTvPriceZdf = finder.castView(view, R.id.tv_price_zdf, "field 'mTvPriceZdf'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
    view = finder.findRequiredView(source, R.id.tv_tuiding, "field 'mTvTuiding'");
    target.mTvTuiding = finder.castView(view, R.id.tv_tuiding, "field 'mTvTuiding'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.tv_country, "field 'mTvCountry'");
    view = finder.findRequiredView(source, R.id.tv_trade_type, "field 'mTvTradetype'");
    target.mTvTradetype = finder.castView(view, R.id.tv_trade_type, "field 'mTvTradetype'");
    view = finder.findRequiredView(source, R.id.tv_buyup, "field 'tv_buyup'");
    target.tv_buyup = finder.castView(view, R.id.tv_buyup, "field 'tv_buyup'");
    view = finder.findRequiredView(source, R.id.tv_buydown, "field 'tv_buydown'");
    target.tv_buydown = finder.castView(view, R.id.tv_buydown, "field 'tv_buydown'");
    view = finder.findRequiredView(source, R.id.tv_fangxiang, "field 'tv_fangxiang'");
    target.tv_fangxiang = finder.castView(view, R.id.tv_fangxiang, "field 'tv_fangxiang'");
  }

  /**
   * Nulls exactly the fields that bind set. After this the holder must be bound again before any
   * of its views are touched, or every access fails with a null reference.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mIvChart = null;
    target.mTvPriceBook = null;
    target.mTvPriceZd = null;
    target.mTvPriceZdf = null;
    target.mTvAmount = null;
    target.iv_type = null;
    target.mTvTuiding = null;
    target.mTvCountry = null;
    target.mTvTradetype = null;
    target.tv_buyup = null;
    target.tv_buydown = null;
    target.tv_fangxiang = null;
  }
}
