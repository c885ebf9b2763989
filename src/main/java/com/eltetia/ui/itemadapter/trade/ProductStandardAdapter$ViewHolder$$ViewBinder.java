/*
 * Attaches the seven view fields of ProductStandardAdapter.ViewHolder to views found by resource
 * id inside a row, and detaches them again. bind looks up each view through the ButterKnife Finder
 * and casts it to the field's declared type. findRequiredView fails if the row lacks the id, and
 * castView fails if the view has another type; the quoted field name goes into that error. unbind
 * nulls the same seven fields so the holder no longer refers to the row's views.
 */
package com.eltetia.ui.itemadapter.trade;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class ProductStandardAdapter$ViewHolder$$ViewBinder<T extends ProductStandardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_danwei, "field 'tvDanwei'");
    target.tvDanwei = finder.castView(view, R.id.tv_danwei, "field 'tvDanwei'");
    view = finder.findRequiredView(source, R.id.tv_zd, "field 'tvZd'");
    target.tvZd = finder.castView(view, R.id.tv_zd, "field 'tvZd'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_guoye, "field 'tvGuoye'");
    target.tvGuoye = finder.castView(view, R.id.tv_guoye, "field 'tvGuoye'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.rl_buy_up, "field 'rlBuyUp'");
    target.rlBuyUp = finder.castView(view, R.id.rl_buy_up, "field 'rlBuyUp'");
    view = finder.findRequiredView(source, R.id.btn_sell, "field 'btnSell'");
    target.btnSell = finder.castView(view, R.id.btn_sell, "field 'btnSell'");
  }

  /**
   * Must clear exactly the fields that bind sets. A field added to bind but not here would keep
   * its view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tvDanwei = null;
    target.tvZd = null;
    target.tvName = null;
    target.tvGuoye = null;
    target.btnBuy = null;
    target.rlBuyUp = null;
    target.btnSell = null;
  }
}
