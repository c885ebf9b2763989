/*
 * Binds the views of a BookOrderFragment layout into that fragment's fields by resource id. It
 * also routes clicks on two of those views to the fragment's onClick. bind looks up each required
 * view in the source, casts it to the field's type and stores it on the target. unbind clears the
 * same eight fields, so bind has to run again before any of them is used.
 */
package com.eltetia.ui.trade.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.titlebar.NavigationView;

public class BookOrderFragment$$ViewBinder<T extends BookOrderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The descriptions passed to each lookup name the field and, for clickable views, the method, so
   * a missing or wrongly typed view produces an error that points at the right member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'mTvTotalAmout'");
    target.mTvTotalAmout = finder.castView(view, R.id.tv_total_amount, "field 'mTvTotalAmout'");
    view = finder.findRequiredView(source, R.id.tv_total_profit, "field 'tv_total_profit'");
    target.tv_total_profit = finder.castView(view, R.id.tv_total_profit, "field 'tv_total_profit'");
    view = finder.findRequiredView(source, R.id.tv_bookexitall, "field 'mTVBookExitAll' and method 'onClick'");
    target.mTVBookExitAll = finder.castView(view, R.id.tv_bookexitall, "field 'mTVBookExitAll'");
    // DebouncingOnClickListener filters rapid repeated taps before they reach target.onClick, the
    // same handler shared by both clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.layout_tuiding, "field 'layout_tuiding'");
    target.layout_tuiding = finder.castView(view, R.id.layout_tuiding, "field 'layout_tuiding'");
    // Lookup and cast work the same as for tv_bookexitall above; this is the second view whose
    // clicks go to the fragment's onClick.
    view = finder.findRequiredView(source, R.id.layout_shaidan, "field 'layout_shaidan' and method 'onClick'");
    target.layout_shaidan = finder.castView(view, R.id.layout_shaidan, "field 'layout_shaidan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_agent, "field 'iv_agent'");
    target.iv_agent = finder.castView(view, R.id.iv_agent, "field 'iv_agent'");
  }

  /**
   * Drops the view references set by bind so the fragment does not hold views after its layout is
   * gone; listeners set on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mTvTotalAmout = null;
    target.tv_total_profit = null;
    target.mTVBookExitAll = null;
    target.mEmptyModelview = null;
    target.navigationView = null;
    target.layout_tuiding = null;
    target.layout_shaidan = null;
    target.iv_agent = null;
  }
}
