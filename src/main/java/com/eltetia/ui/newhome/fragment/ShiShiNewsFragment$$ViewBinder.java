/*
 * Looks up the fragment's title bar and progress web view by resource id in the given source and
 * assigns them to the target's fields, and unbind sets both fields back to null.
 */
package com.eltetia.ui.newhome.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;
import com.eltetia.widget.webview.ProcessBarWebview;

public class ShiShiNewsFragment$$ViewBinder<T extends com.eltetia.ui.newhome.fragment.ShiShiNewsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the source,
   * so the layout must contain both views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.webview_recharge, "field 'mWebviewRecharge'");
    target.mWebviewRecharge = finder.castView(view, R.id.webview_recharge, "field 'mWebviewRecharge'");
  }

  @Override public void unbind(T target) {
    target.navigationView = null;
    target.mWebviewRecharge = null;
  }
}
