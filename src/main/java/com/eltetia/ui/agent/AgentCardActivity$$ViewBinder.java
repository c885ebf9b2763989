/*
 * Connects an AgentCardActivity instance to its inflated layout. bind looks up each required view
 * by resource id and casts it into the matching field. It also attaches debounced click listeners
 * to login_btn and tv_edit, and both forward to the target's onClick. unbind clears the eight view
 * fields again. bind must run before any bound field is read.
 */
package com.eltetia.ui.agent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class AgentCardActivity$$ViewBinder<T extends com.eltetia.ui.agent.AgentCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view reference is reused for every lookup; the description string passed with each
    // id names the member, so a missing view can be reported against that member.
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'navigationView'");
    target.navigationView = finder.castView(view, R.id.navigation_view, "field 'navigationView'");
    view = finder.findRequiredView(source, R.id.tv_yaoqingma, "field 'myaoqingma'");
    target.myaoqingma = finder.castView(view, R.id.tv_yaoqingma, "field 'myaoqingma'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'm_name'");
    target.m_name = finder.castView(view, R.id.tv_name, "field 'm_name'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view = finder.findRequiredView(source, R.id.layout_share, "field 'layout_share'");
    target.layout_share = finder.castView(view, R.id.layout_share, "field 'layout_share'");
    // login_btn is both stored in a field and wired to onClick, so its description names both
    // uses.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onClick'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    // DebouncingOnClickListener drops clicks that arrive within its debounce window, so a fast
    // double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
    target.mAppWidget = finder.castView(view, R.id.AppWidget, "field 'mAppWidget'");
    // tv_edit has no field and is looked up only to attach the listener, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are nulled; the listeners set in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.navigationView = null;
    target.myaoqingma = null;
    target.m_name = null;
    target.icon = null;
    target.iv_qrcode = null;
    target.layout_share = null;
    target.mLoginBtn = null;
    target.mAppWidget = null;
  }
}
