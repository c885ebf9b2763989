/*
 * Wires GroupMemberAllActivity's two view fields for ButterKnife. bind looks up each required view
 * by id in source and casts it into the matching field on the target. unbind clears both fields,
 * so the activity no longer holds those views once it is released.
 */
package com.eltetia.groupchat.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

public class GroupMemberAllActivity$$ViewBinder<T extends com.eltetia.groupchat.ui.GroupMemberAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.gv_index, "field 'mGvIndex'");
    target.mGvIndex = finder.castView(view, R.id.gv_index, "field 'mGvIndex'");
  }

  @Override
  public void unbind(T target) {
    target.navigationView = null;
    target.mGvIndex = null;
  }
}
