/*
 * Connects MyNewFragment to its inflated layout. bind looks up each listed id in the source view,
 * casts it into the matching field of the fragment, and gives the clickable ones a listener that
 * passes the tapped view to target.onClick. unbind sets those same fields back to null. bind has
 * to run after the layout is inflated and before the fragment touches any field. After unbind, a
 * field is null until the next bind.
 */
package com.eltetia.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

/**
 * The bound type is T extends MyNewFragment, so one binder serves the fragment and any subclass of
 * it.
 */
public class MyNewFragment$$ViewBinder<T extends com.eltetia.ui.me.MyNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view inflated in the fragment's onCreateView, and finder searches it. All
   * 19 view fields and 15 click handlers are set up in a single pass.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method that needed it and ends up in that error message.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onClick'");
    // castView converts the found View to the field's declared type, here SimpleDraweeView. A
    // layout element of a different type fails here with a message naming the field.
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // The listener holds the final target and passes the clicked view along unchanged, so the
    // fragment's single onClick can switch on view.getId(). DebouncingOnClickListener drops a
    // second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Views from here to the next listener are display-only. The fragment writes text or
    // visibility to them from its response handlers.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_tuikuanzhong, "field 'tv_tuikuanzhong'");
    target.tv_tuikuanzhong = finder.castView(view, R.id.tv_tuikuanzhong, "field 'tv_tuikuanzhong'");
    view = finder.findRequiredView(source, R.id.tv_youhuiquan, "field 'tv_youhuiquan'");
    target.tv_youhuiquan = finder.castView(view, R.id.tv_youhuiquan, "field 'tv_youhuiquan'");
    view = finder.findRequiredView(source, R.id.tv_gouwuche, "field 'tv_gouwuche'");
    target.tv_gouwuche = finder.castView(view, R.id.tv_gouwuche, "field 'tv_gouwuche'");
    view = finder.findRequiredView(source, R.id.tv_keyongyue, "field 'tv_keyongyue'");
    target.tv_keyongyue = finder.castView(view, R.id.tv_keyongyue, "field 'tv_keyongyue'");
    view = finder.findRequiredView(source, R.id.tv_phonenum, "field 'mTvPhonenum'");
    target.mTvPhonenum = finder.castView(view, R.id.tv_phonenum, "field 'mTvPhonenum'");
    view = finder.findRequiredView(source, R.id.layout_account, "field 'mLayoutAccount' and method 'onClick'");
    target.mLayoutAccount = finder.castView(view, R.id.layout_account, "field 'mLayoutAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_service, "field 'mCustomerService' and method 'onClick'");
    target.mCustomerService = finder.castView(view, R.id.customer_service, "field 'mCustomerService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onClick'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // iv_service and iv_notice are TextViews that the fragment shows or hides as badges.
    view = finder.findRequiredView(source, R.id.iv_service, "field 'iv_service'");
    target.iv_service = finder.castView(view, R.id.iv_service, "field 'iv_service'");
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'iv_notice'");
    target.iv_notice = finder.castView(view, R.id.iv_notice, "field 'iv_notice'");
    view = finder.findRequiredView(source, R.id.ll_home_option, "field 'mLlHomeOption'");
    target.mLlHomeOption = finder.castView(view, R.id.ll_home_option, "field 'mLlHomeOption'");
    view = finder.findRequiredView(source, R.id.layout_myAssets, "field 'mLayoutMyAssets' and method 'onClick'");
    target.mLayoutMyAssets = finder.castView(view, R.id.layout_myAssets, "field 'mLayoutMyAssets'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dinggoushuliang, "field 'tv_dinggoushuliang'");
    target.tv_dinggoushuliang = finder.castView(view, R.id.tv_dinggoushuliang, "field 'tv_dinggoushuliang'");
    view = finder.findRequiredView(source, R.id.layout_agent, "field 'mLayoutAgent' and method 'onClick'");
    target.mLayoutAgent = finder.castView(view, R.id.layout_agent, "field 'mLayoutAgent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_rule, "field 'mLayoutRule' and method 'onClick'");
    target.mLayoutRule = finder.castView(view, R.id.layout_rule, "field 'mLayoutRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_aboutus, "field 'mLayoutAboutus' and method 'onClick'");
    target.mLayoutAboutus = finder.castView(view, R.id.layout_aboutus, "field 'mLayoutAboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // mAppWidget is bound but gets no click listener.
    view = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
    target.mAppWidget = finder.castView(view, R.id.AppWidget, "field 'mAppWidget'");
    // From here on, ids are looked up only to attach a listener. No field keeps them, so the
    // fragment can reach these views only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.layout_chicangdan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_tixian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_youhuiquan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_invite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_qiandao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the 19 fields that bind assigned. The listeners stay on their views. The
   * fragment's null checks in its response handlers rely on these fields being null once the view
   * is destroyed.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTvName = null;
    target.tv_tuikuanzhong = null;
    target.tv_youhuiquan = null;
    target.tv_gouwuche = null;
    target.tv_keyongyue = null;
    target.mTvPhonenum = null;
    target.mLayoutAccount = null;
    target.mCustomerService = null;
    target.mTvMessage = null;
    target.iv_service = null;
    target.iv_notice = null;
    target.mLlHomeOption = null;
    target.mLayoutMyAssets = null;
    target.tv_dinggoushuliang = null;
    target.mLayoutAgent = null;
    target.mLayoutRule = null;
    target.mLayoutAboutus = null;
    target.mAppWidget = null;
  }
}
