/*
 * ButterKnife view binder for ProfitRankActivity: bind looks up six views by id, stores them in
 * the activity's fields and routes clicks on the rate and amount labels to the activity's onClick,
 * while unbind sets those fields back to null. Every lookup is required, so a layout missing any
 * of these ids makes bind fail with the quoted field description.
 */
package com.eltetia.ui.newhome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

public class ProfitRankActivity$$ViewBinder<T extends com.eltetia.ui.newhome.ProfitRankActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.iv_medal, "field 'mIvMedal'");
    target.mIvMedal = finder.castView(view, R.id.iv_medal, "field 'mIvMedal'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    // The description names both the field and the click method, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.tv_profit_rate, "field 'mTvProfitRate' and method 'onClick'");
    target.mTvProfitRate = finder.castView(view, R.id.tv_profit_rate, "field 'mTvProfitRate'");
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_profit_amount, "field 'mTvProfitAmount' and method 'onClick'");
    target.mTvProfitAmount = finder.castView(view, R.id.tv_profit_amount, "field 'mTvProfitAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mNavigationView = null;
    target.mTvDate = null;
    target.mIvMedal = null;
    target.mViewpager = null;
    target.mTvProfitRate = null;
    target.mTvProfitAmount = null;
  }
}
