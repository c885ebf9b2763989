/*
 * Connects AgentWelcomeActivity's view fields to the views of its inflated layout and releases
 * them again. bind looks up each id in the source with findRequiredView, casts the result to the
 * field's declared type with castView and stores it on the target. It also installs a debounced
 * click listener on the login button that calls the target's onClick. unbind sets the same
 * nineteen fields back to null, so the two methods must list the same fields whenever a binding is
 * added or removed.
 */
package com.eltetia.ui.agent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class AgentWelcomeActivity$$ViewBinder<T extends AgentWelcomeActivity>  implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails when an id is missing from the source, and
   * the string argument names the field for that failure message. A single local view variable is
   * reused, so each cast applies to the view found on the line just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, here the NavigationView used
    // as the title bar.
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.tv_left_amount, "field 'mTvLeftAmount'");
    target.mTvLeftAmount = finder.castView(view, R.id.tv_left_amount, "field 'mTvLeftAmount'");
    view = finder.findRequiredView(source, R.id.tv_left_chanpin, "field 'mTvLeftChanpin'");
    target.mTvLeftChanpin = finder.castView(view, R.id.tv_left_chanpin, "field 'mTvLeftChanpin'");
    view = finder.findRequiredView(source, R.id.tv_left_type, "field 'mTvLeftType'");
    target.mTvLeftType = finder.castView(view, R.id.tv_left_type, "field 'mTvLeftType'");
    view = finder.findRequiredView(source, R.id.tv_left_digit, "field 'mTvLeftDigit'");
    target.mTvLeftDigit = finder.castView(view, R.id.tv_left_digit, "field 'mTvLeftDigit'");
    view = finder.findRequiredView(source, R.id.layout_zhekou, "field 'mLayoutZhekou'");
    target.mLayoutZhekou = finder.castView(view, R.id.layout_zhekou, "field 'mLayoutZhekou'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tv_right_amount, "field 'mTvRightAmount'");
    target.mTvRightAmount = finder.castView(view, R.id.tv_right_amount, "field 'mTvRightAmount'");
    view = finder.findRequiredView(source, R.id.tv_right_chanpin, "field 'mTvRightChanpin'");
    target.mTvRightChanpin = finder.castView(view, R.id.tv_right_chanpin, "field 'mTvRightChanpin'");
    view = finder.findRequiredView(source, R.id.tv_right_type, "field 'mTvRightType'");
    target.mTvRightType = finder.castView(view, R.id.tv_right_type, "field 'mTvRightType'");
    view = finder.findRequiredView(source, R.id.tv_right_digit, "field 'mTvRightDigit'");
    target.mTvRightDigit = finder.castView(view, R.id.tv_right_digit, "field 'mTvRightDigit'");
    view = finder.findRequiredView(source, R.id.layout_shouxufei, "field 'mLayoutShouxufei'");
    target.mLayoutShouxufei = finder.castView(view, R.id.layout_shouxufei, "field 'mLayoutShouxufei'");
    // The description mentions both the field and the onClick method because this one view serves
    // both bindings: it is stored on the target and also given the click listener below.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on the login button runs target.onClick once rather than opening two share boards
    // or login screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // castView is given the field's declared type, a TextView here, so the layout view with this
    // id must be a TextView or a subclass.
    view = finder.findRequiredView(source, R.id.webview_recharge, "field 'mWebviewRecharge'");
    target.mWebviewRecharge = finder.castView(view, R.id.webview_recharge, "field 'mWebviewRecharge'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
    target.mAppWidget = finder.castView(view, R.id.AppWidget, "field 'mAppWidget'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
  }

  /**
   * Clears each reference that bind set, including mLoginBtn; the click listener attached to that
   * view is not removed here.
   */
  @Override public void unbind(T target) {
    target.mNavigationView = null;
    target.mIvLeft = null;
    target.mTvLeftAmount = null;
    target.mTvLeftChanpin = null;
    target.mTvLeftType = null;
    target.mTvLeftDigit = null;
    target.mLayoutZhekou = null;
    target.mIvRight = null;
    target.mTvRightAmount = null;
    target.mTvRightChanpin = null;
    target.mTvRightType = null;
    target.mTvRightDigit = null;
    target.mLayoutShouxufei = null;
    target.mLoginBtn = null;
    target.mWebviewRecharge = null;
    target.tv_more = null;
    target.mAppWidget = null;
    target.ib_back = null;
    target.tv_right = null;
  }
}
