/*
 * Attaches SpecificationAdapter.ViewHolder's four text views and its LinearLayout card to views
 * found by id in a row, and releases them in unbind. findRequiredView makes all five views
 * mandatory, so the row layout must contain every one of these ids. castView checks each view
 * against its field's type, and the quoted field name appears in any failure message.
 */
package com.eltetia.ui.itemadapter.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class SpecificationAdapter$ViewHolder$$ViewBinder<T extends SpecificationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_guige_price1, "field 'tvGuigePrice'");
    target.tvGuigePrice = finder.castView(view, R.id.tv_guige_price1, "field 'tvGuigePrice'");
    view = finder.findRequiredView(source, R.id.tv_guige_danwei1, "field 'tvGuigeDanwei'");
    target.tvGuigeDanwei = finder.castView(view, R.id.tv_guige_danwei1, "field 'tvGuigeDanwei'");
    view = finder.findRequiredView(source, R.id.tv_guige_yinkui1, "field 'tvGuigeYinkui'");
    target.tvGuigeYinkui = finder.castView(view, R.id.tv_guige_yinkui1, "field 'tvGuigeYinkui'");
    view = finder.findRequiredView(source, R.id.tv_guige_cangxi1, "field 'tvGuigeCangxi'");
    target.tvGuigeCangxi = finder.castView(view, R.id.tv_guige_cangxi1, "field 'tvGuigeCangxi'");
    view = finder.findRequiredView(source, R.id.layout_product1, "field 'layoutProduct'");
    target.layoutProduct = finder.castView(view, R.id.layout_product1, "field 'layoutProduct'");
  }

  /**
   * Nulls exactly the five fields that bind set, so the holder drops its views.
   */
  @Override
  public void unbind(T target) {
    target.tvGuigePrice = null;
    target.tvGuigeDanwei = null;
    target.tvGuigeYinkui = null;
    target.tvGuigeCangxi = null;
    target.layoutProduct = null;
  }
}
