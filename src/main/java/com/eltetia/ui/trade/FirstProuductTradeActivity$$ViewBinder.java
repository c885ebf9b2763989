/*
 * Connects the trade activity's view fields and click handling to its inflated layout. bind looks
 * up each required view by id in source and casts it into the matching field of target. For seven
 * of the ids it also attaches a DebouncingOnClickListener that forwards to target.onClick. unbind
 * later nulls the twenty-four view fields. bind must run after the layout is set, because every
 * lookup is required and fails with the quoted field description when an id is missing; the shared
 * local view is reused for each lookup, so each listener goes on the view found just before it.
 */
package com.eltetia.ui.trade;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

/**
 * The bound T lets this binder serve subclasses of the activity; every field it writes must be
 * reachable from this package and have a type castView can produce from the found view.
 */
public class FirstProuductTradeActivity$$ViewBinder<T extends com.eltetia.ui.trade.FirstProuductTradeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides where views are searched, and source is the object passed to ButterKnife.bind,
   * here the activity itself; each lookup is independent of the others, so their order carries no
   * meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds and then casts; the description string only feeds the error message, so a
    // layout view whose type does not match the field fails at the cast with the field named.
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.tv_bodongyingkui2, "field 'tv_bodongyingkui2'");
    target.tv_bodongyingkui2 = finder.castView(view, R.id.tv_bodongyingkui2, "field 'tv_bodongyingkui2'");
    view = finder.findRequiredView(source, R.id.tv_shoushu, "field 'mTvShoushu'");
    target.mTvShoushu = finder.castView(view, R.id.tv_shoushu, "field 'mTvShoushu'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'mTvShouxufei'");
    target.mTvShouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'mTvShouxufei'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_ticket_notice, "field 'mTvTicketNotice'");
    target.mTvTicketNotice = finder.castView(view, R.id.tv_ticket_notice, "field 'mTvTicketNotice'");
    view = finder.findRequiredView(source, R.id.tv_paytotal, "field 'mPayTotal'");
    target.mPayTotal = finder.castView(view, R.id.tv_paytotal, "field 'mPayTotal'");
    // tv_name both fills a field and takes clicks, so its description lists both uses, and the
    // listener goes on the same view object stored in the field.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onClick'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // Listeners capture target, which is why it is final; the clicked view is passed through as p0
    // so onClick can branch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The buy button is debounced here, and onClick adds its own fast double-click check on top.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.stock_price_text, "field 'stock_price_text'");
    target.stock_price_text = finder.castView(view, R.id.stock_price_text, "field 'stock_price_text'");
    view = finder.findRequiredView(source, R.id.layoutprice, "field 'layoutprice'");
    target.layoutprice = finder.castView(view, R.id.layoutprice, "field 'layoutprice'");
    view = finder.findRequiredView(source, R.id.layout_buy, "field 'layout_buy'");
    target.layout_buy = finder.castView(view, R.id.layout_buy, "field 'layout_buy'");
    // layout_xianjia and layout_jiesuanjia are the two order-type selectors; they share onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_xianjia, "field 'layout_xianjia' and method 'onClick'");
    target.layout_xianjia = finder.castView(view, R.id.layout_xianjia, "field 'layout_xianjia'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_jiesuanjia, "field 'layout_jiesuanjia' and method 'onClick'");
    target.layout_jiesuanjia = finder.castView(view, R.id.layout_jiesuanjia, "field 'layout_jiesuanjia'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_keyongyue, "field 'tv_keyongyue'");
    target.tv_keyongyue = finder.castView(view, R.id.tv_keyongyue, "field 'tv_keyongyue'");
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.btn_buy_notice_up, "field 'btn_buy_notice_up'");
    target.btn_buy_notice_up = finder.castView(view, R.id.btn_buy_notice_up, "field 'btn_buy_notice_up'");
    view = finder.findRequiredView(source, R.id.btn_buy_notice_down, "field 'btn_buy_notice_down'");
    target.btn_buy_notice_down = finder.castView(view, R.id.btn_buy_notice_down, "field 'btn_buy_notice_down'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei_single, "field 'tv_shouxufei_single'");
    target.tv_shouxufei_single = finder.castView(view, R.id.tv_shouxufei_single, "field 'tv_shouxufei_single'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
    view = finder.findRequiredView(source, R.id.iv_new_up, "field 'iv_new_up'");
    target.iv_new_up = finder.castView(view, R.id.iv_new_up, "field 'iv_new_up'");
    // btn_cancel, layout_country and layout_recharge are looked up only to attach clicks; no field
    // keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_country, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_recharge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are reset; listeners attached in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.mNavigationView = null;
    target.tv_bodongyingkui2 = null;
    target.mTvShoushu = null;
    target.mTvShouxufei = null;
    target.tv_type = null;
    target.mTvTicketNotice = null;
    target.mPayTotal = null;
    target.tv_name = null;
    target.mBtnBuy = null;
    target.mLayoutBottom = null;
    target.stock_price_text = null;
    target.layoutprice = null;
    target.layout_buy = null;
    target.layout_xianjia = null;
    target.layout_jiesuanjia = null;
    target.tv_keyongyue = null;
    target.icon_pic = null;
    target.tv_title = null;
    target.tv_price = null;
    target.btn_buy_notice_up = null;
    target.btn_buy_notice_down = null;
    target.tv_shouxufei_single = null;
    target.layout_bg = null;
    target.iv_new_up = null;
  }
}
