/*
 * Binds the three views of TodayMarketListAdapter's row holder by id; ButterKnife.bind locates
 * this class from the holder's class name. Each lookup is required, so a row layout lacking
 * icon_pic, tv_content or tv_date fails with that field's text. unbind sets all three fields back
 * to null.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class TodayMarketListAdapter$ViewHolder$$ViewBinder<T extends TodayMarketListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'mIconPic'");
    target.mIconPic = finder.castView(view, R.id.icon_pic, "field 'mIconPic'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
  }

  @Override public void unbind(T target) {
    target.mIconPic = null;
    target.mTvContent = null;
    target.mTvDate = null;
  }
}
