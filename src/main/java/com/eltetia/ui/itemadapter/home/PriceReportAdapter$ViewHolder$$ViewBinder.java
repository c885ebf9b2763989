/*
 * Connects the four views of a PriceReportAdapter row to its ViewHolder fields and releases them
 * again. bind looks up each id under source with findRequiredView, which fails with an error
 * naming the field when the view is absent, and then casts it to the field's type. unbind sets the
 * same four fields back to null, so the holder stops referencing the views.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class PriceReportAdapter$ViewHolder$$ViewBinder<T extends PriceReportAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_quota, "field 'layoutQuota'");
    target.layoutQuota = finder.castView(view, R.id.layout_quota, "field 'layoutQuota'");
    view = finder.findRequiredView(source, R.id.tv_index_name, "field 'tvIndexName'");
    target.tvIndexName = finder.castView(view, R.id.tv_index_name, "field 'tvIndexName'");
    view = finder.findRequiredView(source, R.id.tv_index_price, "field 'tvIndexPrice'");
    target.tvIndexPrice = finder.castView(view, R.id.tv_index_price, "field 'tvIndexPrice'");
    view = finder.findRequiredView(source, R.id.tv_index_bottom, "field 'tvIndexBottom'");
    target.tvIndexBottom = finder.castView(view, R.id.tv_index_bottom, "field 'tvIndexBottom'");
  }

  @Override public void unbind(T target) {
    target.layoutQuota = null;
    target.tvIndexName = null;
    target.tvIndexPrice = null;
    target.tvIndexBottom = null;
  }
}
