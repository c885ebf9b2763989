/*
 * Looks up the six views of a ProfitRankRateAdapter holder by resource id: medal image, phone,
 * order, profit rate, money and money tag. Each is written into its field, and unbind nulls all
 * six.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class ProfitRankRateAdapter$ViewHolder$$ViewBinder<T extends com.eltetia.ui.itemadapter.home.ProfitRankRateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required; findRequiredView reports the quoted field name if the id is not in the
   * source view, and castView turns the result into the field's type. ProfitRankAmountAdapter also
   * relies on these fields, since it builds this holder for its own rows.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_medal, "field 'mIvMedal'");
    target.mIvMedal = finder.castView(view, R.id.iv_medal, "field 'mIvMedal'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'mTvOrder'");
    target.mTvOrder = finder.castView(view, R.id.tv_order, "field 'mTvOrder'");
    view = finder.findRequiredView(source, R.id.tv_profit_rate, "field 'mTvProfitRate'");
    target.mTvProfitRate = finder.castView(view, R.id.tv_profit_rate, "field 'mTvProfitRate'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_money_tag, "field 'tv_money_tag'");
    target.tv_money_tag = finder.castView(view, R.id.tv_money_tag, "field 'tv_money_tag'");
  }

  /**
   * After unbind the holder no longer references any of the row's views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.mIvMedal = null;
    target.mTvPhoneNum = null;
    target.mTvOrder = null;
    target.mTvProfitRate = null;
    target.mTvMoney = null;
    target.tv_money_tag = null;
  }
}
