/*
 * Copies views from an inflated rank-list row into the fields of
 * NewProfitRankRateAdapter.ViewHolder, and clears those fields again. ButterKnife.bind, called
 * from the holder's constructor, finds this class by its generated name and runs bind once for
 * each newly inflated row; unbind is the reverse step. The views bound here must match the @Bind
 * fields declared on the holder, one lookup per field. Adding or renaming a bound field therefore
 * means editing both places.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class NewProfitRankRateAdapter$ViewHolder$$ViewBinder<T extends NewProfitRankRateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first looks up a view by ID in source through the finder, then casts it to
   * the field's declared type. The lookup fails with the quoted field description when the layout
   * lacks that ID, so a layout missing any one of the seventeen IDs stops binding at that point
   * and leaves every later field unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only until it has been cast
    // and stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_medal, "field 'mIvMedal'");
    target.mIvMedal = finder.castView(view, R.id.iv_medal, "field 'mIvMedal'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_zd, "field 'mTvZd'");
    target.mTvZd = finder.castView(view, R.id.tv_zd, "field 'mTvZd'");
    view = finder.findRequiredView(source, R.id.tv_zd_zdf, "field 'mTvZdZdf'");
    target.mTvZdZdf = finder.castView(view, R.id.tv_zd_zdf, "field 'mTvZdZdf'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
    target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
    target.mLayoutTop = finder.castView(view, R.id.layout_top, "field 'mLayoutTop'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'mTvCountry'");
    target.mTvCountry = finder.castView(view, R.id.tv_country, "field 'mTvCountry'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_yudingleixing, "field 'mTvYudingleixing'");
    target.mTvYudingleixing = finder.castView(view, R.id.tv_yudingleixing, "field 'mTvYudingleixing'");
    view = finder.findRequiredView(source, R.id.tv_price_book, "field 'mTvPriceBook'");
    target.mTvPriceBook = finder.castView(view, R.id.tv_price_book, "field 'mTvPriceBook'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_dinggouhuilv, "field 'mTvDinggouhuilv'");
    target.mTvDinggouhuilv = finder.castView(view, R.id.tv_dinggouhuilv, "field 'mTvDinggouhuilv'");
    view = finder.findRequiredView(source, R.id.tv_tuidinghuilv, "field 'mTvTuidinghuilv'");
    target.mTvTuidinghuilv = finder.castView(view, R.id.tv_tuidinghuilv, "field 'mTvTuidinghuilv'");
    view = finder.findRequiredView(source, R.id.tv_chichangtime, "field 'mTvChichangtime'");
    target.mTvChichangtime = finder.castView(view, R.id.tv_chichangtime, "field 'mTvChichangtime'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
    target.mTvRank = finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  /**
   * Sets every bound field back to null so the holder no longer references the row's views; the
   * views themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    target.mIvMedal = null;
    target.mIcon = null;
    target.mTvUsername = null;
    target.mTvZd = null;
    target.mTvZdZdf = null;
    target.mTvMore = null;
    target.mLayoutTop = null;
    target.mTvCountry = null;
    target.mTvTitle = null;
    target.mTvYudingleixing = null;
    target.mTvPriceBook = null;
    target.mTvAmount = null;
    target.mTvDinggouhuilv = null;
    target.mTvTuidinghuilv = null;
    target.mTvChichangtime = null;
    target.mTvRank = null;
    target.mLayout = null;
  }
}
