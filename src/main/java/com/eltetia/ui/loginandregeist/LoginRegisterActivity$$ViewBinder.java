/*
 * Copies three views from the activity's inflated layout into its tab strip, pager and back-button
 * fields, and clears those fields on unbind. Each lookup is required, so bind fails if an id is
 * missing or the view has the wrong type. It must run after the layout is set, as
 * LoginRegisterActivity does through ButterKnife.bind(this).
 */
package com.eltetia.ui.loginandregeist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;
import com.eltetia.widget.viewpager.MPagerSlidingTabStrip;

public class LoginRegisterActivity$$ViewBinder<T extends com.eltetia.ui.loginandregeist.LoginRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tabStrip, "field 'mTabStrip'");
    target.mTabStrip = (MPagerSlidingTabStrip) finder.castView(view, R.id.tabStrip, "field 'mTabStrip'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
  }

  /**
   * Only nulls the three references; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.mTabStrip = null;
    target.mViewpager = null;
    target.mIvBack = null;
  }
}
