package com.eltetia.ui.newhome.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.titlebar.NavigationView;

public class RetailFragment$$ViewBinder<T extends com.eltetia.ui.newhome.fragment.RetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.tv_sort_time, "field 'tv_sort_time'");
    target.tv_sort_time = finder.castView(view, R.id.tv_sort_time, "field 'tv_sort_time'");
    view = finder.findRequiredView(source, R.id.tv_sort_price, "field 'tv_sort_price'");
    target.tv_sort_price = finder.castView(view, R.id.tv_sort_price, "field 'tv_sort_price'");
    view = finder.findRequiredView(source, R.id.tv_sort_place, "field 'tv_sort_place'");
    target.tv_sort_place = finder.castView(view, R.id.tv_sort_place, "field 'tv_sort_place'");
    view = finder.findRequiredView(source, R.id.tv_sort_categories, "field 'tv_sort_categories'");
    target.tv_sort_categories = finder.castView(view, R.id.tv_sort_categories, "field 'tv_sort_categories'");
  }

  @Override public void unbind(T target) {
    target.mEmptyModelview = null;
    target.navigationView = null;
    target.tv_sort_time = null;
    target.tv_sort_price = null;
    target.tv_sort_place = null;
    target.tv_sort_categories = null;
  }
}
