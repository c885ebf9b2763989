/*
 * Binds GuadanActivity's two view fields to the views with ids empty_modelview and gv_index found
 * in the source, and sets both back to null on unbind.
 */
package com.eltetia.ui.trade.guadan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.empty.EmptyModelView;

public class GuadanActivity$$ViewBinder<T extends GuadanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView reports the same description if the view found is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = (EmptyModelView) finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
    view = (View) finder.findRequiredView(source, R.id.gv_index, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.gv_index, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mEmptyModelview = null;
    target.mRecyclerView = null;
  }
}
