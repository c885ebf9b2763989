/*
 * Looks up the required refresh list view by id for the fragment's mRefreshLv field, failing if
 * the layout lacks it, and clears the field on unbind.
 */
package com.eltetia.groupchat.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.refresh.RefreshListView;

public class RedPacketTongjiFragmentView$$ViewBinder<T extends com.eltetia.groupchat.ui.fragment.RedPacketTongjiFragmentView>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_lv, "field 'mRefreshLv'");
    target.mRefreshLv = finder.castView(view, R.id.refresh_lv, "field 'mRefreshLv'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLv = null;
  }
}
