/*
 * Binds and unbinds MessageHistoryFragment's mLayout: bind looks up the required view with id
 * layout and casts it into the field, and unbind sets the field back to null.
 */
package com.eltetia.ui.me.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class MessageHistoryFragment$$ViewBinder<T extends MessageHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  }

  @Override public void unbind(T target) {
    target.mLayout = null;
  }
}
