/*
 * Wires the twelve layout views that HomeNewTradeFragment needs into its fields, and clears them
 * again. bind looks up each id in the source through the Finder and casts it to the field's type.
 * Every lookup is required, so a view missing from the layout makes binding fail instead of
 * leaving a null field. unbind sets the same fields to null, so the fragment stops holding views
 * from a layout it no longer shows.
 */
package com.eltetia.ui.newhome.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class HomeNewTradeFragment$$ViewBinder<T extends HomeNewTradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string passed with each lookup names the target field; the Finder puts it in the error
    // it raises when the view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.gadiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.gadiogroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.layout_anim, "field 'layout_anim'");
    target.layout_anim = finder.castView(view, R.id.layout_anim, "field 'layout_anim'");
    view = finder.findRequiredView(source, R.id.tv_country, "field 'tv_country'");
    target.tv_country = finder.castView(view, R.id.tv_country, "field 'tv_country'");
    // gv_index is cast to RecyclerView; the fragment gives it a two-column grid layout manager in
    // initView.
    view = finder.findRequiredView(source, R.id.gv_index, "field 'mGvIndex'");
    target.mGvIndex = finder.castView(view, R.id.gv_index, "field 'mGvIndex'");
    view = finder.findRequiredView(source, R.id.ib_change, "field 'ib_change'");
    target.ib_change = finder.castView(view, R.id.ib_change, "field 'ib_change'");
    view = finder.findRequiredView(source, R.id.tv_shouqi, "field 'tv_shouqi'");
    target.tv_shouqi = finder.castView(view, R.id.tv_shouqi, "field 'tv_shouqi'");
    view = finder.findRequiredView(source, R.id.tv_notice_top, "field 'tv_notice_top'");
    target.tv_notice_top = finder.castView(view, R.id.tv_notice_top, "field 'tv_notice_top'");
    view = finder.findRequiredView(source, R.id.tv_zhankai, "field 'tv_zhankai'");
    target.tv_zhankai = finder.castView(view, R.id.tv_zhankai, "field 'tv_zhankai'");
    view = finder.findRequiredView(source, R.id.layout_shouqi, "field 'layout_shouqi'");
    target.layout_shouqi = finder.castView(view, R.id.layout_shouqi, "field 'layout_shouqi'");
    view = finder.findRequiredView(source, R.id.layout_youhuiquan, "field 'layout_youhuiquan'");
    target.layout_youhuiquan = finder.castView(view, R.id.layout_youhuiquan, "field 'layout_youhuiquan'");
    view = finder.findRequiredView(source, R.id.layout_recharge, "field 'layout_recharge'");
    target.layout_recharge = finder.castView(view, R.id.layout_recharge, "field 'layout_recharge'");
    view = finder.findRequiredView(source, R.id.layout_myAssets, "field 'layout_myAssets'");
    target.layout_myAssets = finder.castView(view, R.id.layout_myAssets, "field 'layout_myAssets'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is nulled here in the same order, so a field added to bind
    // needs a matching line here.
    target.mRadioGroup = null;
    target.layout_anim = null;
    target.tv_country = null;
    target.mGvIndex = null;
    target.ib_change = null;
    target.tv_shouqi = null;
    target.tv_notice_top = null;
    target.tv_zhankai = null;
    target.layout_shouqi = null;
    target.layout_youhuiquan = null;
    target.layout_recharge = null;
    target.layout_myAssets = null;
  }
}
