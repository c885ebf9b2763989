/*
 * Connects the trade screen of a LiveTradeActivity to its layout. bind finds 28 views by id in
 * source, casts each to its field's type and stores it. It also attaches a debounced click
 * listener to ten views, all forwarding to the activity's single onClick method. Three of those
 * click targets, shoushu_cut, shoushu_add and btn_buy, are also kept as fields; the other seven
 * are wired for clicks only. unbind sets the same 28 fields back to null and leaves the listeners
 * attached. Every lookup is required, so bind depends on the layout already holding all these ids.
 */
package com.eltetia.ui.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

/**
 * The type bound lets this binder serve LiveTradeActivity or a subclass, assigning its fields
 * directly, so those fields must be reachable from this package.
 */
public class LiveTradeActivity$$ViewBinder<T extends com.eltetia.ui.trade.LiveTradeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. Where a view is both stored and clickable, the
   * listener is set on the reference just assigned to the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws from findRequiredView with the description text, so fields earlier in
    // this sequence are already assigned when a later lookup fails.
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.tv_book_amount, "field 'mTvBookAmount'");
    target.mTvBookAmount = finder.castView(view, R.id.tv_book_amount, "field 'mTvBookAmount'");
    // The description names both the field and onClick, so an error for this id mentions both
    // uses.
    view = finder.findRequiredView(source, R.id.shoushu_cut, "field 'mShoushuCut' and method 'onClick'");
    target.mShoushuCut = finder.castView(view, R.id.shoushu_cut, "field 'mShoushuCut'");
    // Each click target gets its own listener instance. DebouncingOnClickListener skips a click
    // that arrives before the previous one has finished dispatching, so a quick double tap on a
    // cut or add control reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoushu, "field 'mTvShoushu'");
    target.mTvShoushu = finder.castView(view, R.id.tv_shoushu, "field 'mTvShoushu'");
    view = finder.findRequiredView(source, R.id.shoushu_add, "field 'mShoushuAdd' and method 'onClick'");
    target.mShoushuAdd = finder.castView(view, R.id.shoushu_add, "field 'mShoushuAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yudingmoney, "field 'mTvYudingmoney'");
    target.mTvYudingmoney = finder.castView(view, R.id.tv_yudingmoney, "field 'mTvYudingmoney'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'mTvShouxufei'");
    target.mTvShouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'mTvShouxufei'");
    view = finder.findRequiredView(source, R.id.tv_youxiaoqi, "field 'mTvYouxiaoqi'");
    target.mTvYouxiaoqi = finder.castView(view, R.id.tv_youxiaoqi, "field 'mTvYouxiaoqi'");
    view = finder.findRequiredView(source, R.id.tv_ticket_notice, "field 'mTvTicketNotice'");
    target.mTvTicketNotice = finder.castView(view, R.id.tv_ticket_notice, "field 'mTvTicketNotice'");
    // The description repeats the field name exactly as declared, spelling included, because it
    // only appears in error text.
    view = finder.findRequiredView(source, R.id.tv_not_sufficient_funds, "field 'mTvNotSuffucuentFunds'");
    target.mTvNotSuffucuentFunds = finder.castView(view, R.id.tv_not_sufficient_funds, "field 'mTvNotSuffucuentFunds'");
    view = finder.findRequiredView(source, R.id.tv_paytotal, "field 'mPayTotal'");
    target.mPayTotal = finder.castView(view, R.id.tv_paytotal, "field 'mPayTotal'");
    view = finder.findRequiredView(source, R.id.tv_zhinajin_single, "field 'tv_zhinajin_single'");
    target.tv_zhinajin_single = finder.castView(view, R.id.tv_zhinajin_single, "field 'tv_zhinajin_single'");
    view = finder.findRequiredView(source, R.id.layout_zhinajin, "field 'layout_zhinajin'");
    target.layout_zhinajin = finder.castView(view, R.id.layout_zhinajin, "field 'layout_zhinajin'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_bodongyingkui, "field 'tv_bodongyingkui'");
    target.tv_bodongyingkui = finder.castView(view, R.id.tv_bodongyingkui, "field 'tv_bodongyingkui'");
    // btn_buy is both stored and clickable, so the activity can reach it as a field while its
    // clicks arrive through onClick.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'tv_guige'");
    target.tv_guige = finder.castView(view, R.id.tv_guige, "field 'tv_guige'");
    // Id gv_index is bound to mRecyclerViewPrice, and the description uses the field name, so an
    // error here names the field rather than the id.
    view = finder.findRequiredView(source, R.id.gv_index, "field 'mRecyclerViewPrice'");
    target.mRecyclerViewPrice = finder.castView(view, R.id.gv_index, "field 'mRecyclerViewPrice'");
    // The radio group and its two buttons are fetched separately, and castView checks each against
    // its own field's type.
    view = finder.findRequiredView(source, R.id.radio_group_dinggou, "field 'radio_group_dinggou'");
    target.radio_group_dinggou = finder.castView(view, R.id.radio_group_dinggou, "field 'radio_group_dinggou'");
    view = finder.findRequiredView(source, R.id.radio_left_dinggou, "field 'radio_left_dinggou'");
    target.radio_left_dinggou = finder.castView(view, R.id.radio_left_dinggou, "field 'radio_left_dinggou'");
    view = finder.findRequiredView(source, R.id.radio_right_dinggou, "field 'radio_right_dinggou'");
    target.radio_right_dinggou = finder.castView(view, R.id.radio_right_dinggou, "field 'radio_right_dinggou'");
    view = finder.findRequiredView(source, R.id.tv_titlestop, "field 'tv_titlestop'");
    target.tv_titlestop = finder.castView(view, R.id.tv_titlestop, "field 'tv_titlestop'");
    view = finder.findRequiredView(source, R.id.tv_titletarget, "field 'tv_titletarget'");
    target.tv_titletarget = finder.castView(view, R.id.tv_titletarget, "field 'tv_titletarget'");
    // The two seek bars are bound back to back. A castView type mismatch on either stops bind
    // before the recycler views below are assigned.
    view = finder.findRequiredView(source, R.id.signseekbar_zhisun, "field 'signseekbar_zhisun'");
    target.signseekbar_zhisun = finder.castView(view, R.id.signseekbar_zhisun, "field 'signseekbar_zhisun'");
    view = finder.findRequiredView(source, R.id.signseekbar_zhiying, "field 'signseekbar_zhiying'");
    target.signseekbar_zhiying = finder.castView(view, R.id.signseekbar_zhiying, "field 'signseekbar_zhiying'");
    view = finder.findRequiredView(source, R.id.shoushu_recyclerview, "field 'shoushu_recyclerview'");
    target.shoushu_recyclerview = finder.castView(view, R.id.shoushu_recyclerview, "field 'shoushu_recyclerview'");
    view = finder.findRequiredView(source, R.id.guige_recyclerview, "field 'guige_recyclerview'");
    target.guige_recyclerview = finder.castView(view, R.id.guige_recyclerview, "field 'guige_recyclerview'");
    // From here on, views get listeners but no field. onClick receives only the clicked View, so
    // its id is what tells these targets apart.
    view = finder.findRequiredView(source, R.id.zhiying_cut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhiying_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhisun_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhisun_cut, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_yingjiaquan and layout_guige are whole layouts wired as click targets, so a tap
    // anywhere inside them that no child consumes reaches onClick.
    view = finder.findRequiredView(source, R.id.layout_yingjiaquan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_guige, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_cancel is the last click target and shares the same onClick with btn_buy.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the 28 fields assigned in bind, so the activity no longer references these
   * views. The seven click-only views have no field to clear, and every listener still holds
   * target.
   */
  @Override public void unbind(T target) {
    target.mNavigationView = null;
    target.mTvBookAmount = null;
    target.mShoushuCut = null;
    target.mTvShoushu = null;
    target.mShoushuAdd = null;
    target.mTvYudingmoney = null;
    target.mTvShouxufei = null;
    target.mTvYouxiaoqi = null;
    target.mTvTicketNotice = null;
    target.mTvNotSuffucuentFunds = null;
    target.mPayTotal = null;
    target.tv_zhinajin_single = null;
    target.layout_zhinajin = null;
    target.tv_name = null;
    target.tv_bodongyingkui = null;
    target.mBtnBuy = null;
    target.mLayoutBottom = null;
    target.tv_guige = null;
    target.mRecyclerViewPrice = null;
    target.radio_group_dinggou = null;
    target.radio_left_dinggou = null;
    target.radio_right_dinggou = null;
    target.tv_titlestop = null;
    target.tv_titletarget = null;
    target.signseekbar_zhisun = null;
    target.signseekbar_zhiying = null;
    target.shoushu_recyclerview = null;
    target.guige_recyclerview = null;
  }
}
