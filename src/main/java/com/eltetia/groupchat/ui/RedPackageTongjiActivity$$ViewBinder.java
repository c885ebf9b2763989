/*
 * Binds the NavigationView with id navigation_view onto the activity's navigationView field when
 * ButterKnife.bind runs and clears that field in unbind. It sets up no click handlers.
 */
package com.eltetia.groupchat.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

public class RedPackageTongjiActivity$$ViewBinder<T extends RedPackageTongjiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
  }

  @Override public void unbind(T target) {
    target.navigationView = null;
  }
}
