/*
 * Binds HeaderXuetangView's RecyclerView and "more" TextView by id through ButterKnife.
 * findRequiredView fails the bind if either view is missing from the inflated layout.
 */
package com.eltetia.ui.home.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class HeaderXuetangView$$ViewBinder<T extends HeaderXuetangView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country_recyclerview, "field 'mGvIndex'");
    target.mGvIndex = finder.castView(view, R.id.country_recyclerview, "field 'mGvIndex'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
  }

  @Override public void unbind(T target) {
    // Clears both references so the view no longer holds the bound widgets.
    target.mGvIndex = null;
    target.tv_more = null;
  }
}
