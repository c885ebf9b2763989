/*
 * Looks up the view with id tv_someoneatme through the ButterKnife finder, casts it into the
 * target activity's field on bind, and clears that field on unbind.
 */
package com.eltetia.ui.mainview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class MainFragmentActivity$$ViewBinder<T extends com.eltetia.ui.mainview.MainFragmentActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The quoted field name is used in the error raised when the required view is missing.
    view = finder.findRequiredView(source, R.id.tv_someoneatme, "field 'tv_someoneatme'");
    target.tv_someoneatme = finder.castView(view, R.id.tv_someoneatme, "field 'tv_someoneatme'");
  }

  @Override public void unbind(T target) {
    target.tv_someoneatme = null;
  }
}
