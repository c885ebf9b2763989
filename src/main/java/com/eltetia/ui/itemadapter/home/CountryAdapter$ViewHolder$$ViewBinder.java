/*
 * Binds the three views of one CountryAdapter row from its inflated layout into the holder's
 * fields, and clears them again on unbind. The holder's constructor calls ButterKnife.bind, so the
 * fields are set before the adapter binds any data.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class CountryAdapter$ViewHolder$$ViewBinder<T extends CountryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so all three ids must
    // exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.layout_quota, "field 'layoutQuota'");
    target.layoutQuota = finder.castView(view, R.id.layout_quota, "field 'layoutQuota'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_price = null;
    target.layoutQuota = null;
  }
}
