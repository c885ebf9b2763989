/*
 * Wires a ProuductTradeActivity's layout to its view fields and to its one click handler. bind
 * looks up each required view by resource id, casts it into the matching field on the target, and
 * gives the clickable ones a debounced listener that forwards to target.onClick. unbind later sets
 * every field that bind assigned back to null. bind has to run before the activity reads those
 * fields. Because all fourteen listeners call the same onClick with the tapped View, that method
 * has to tell the controls apart from the View it gets.
 */
package com.eltetia.ui.trade;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

/**
 * T is bounded by ProuductTradeActivity so the direct field writes below compile against its
 * fields; those fields therefore cannot be private, or these assignments would not compile.
 */
public class ProuductTradeActivity$$ViewBinder<T extends ProuductTradeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required id must exist in source when this runs; the first missing one makes
   * findRequiredView throw, and the steps after it never run, leaving target only partly bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: the cast result goes into the target's field, while
    // view keeps the same object for the setOnClickListener calls that follow some lookups.
    View view;
    // The description string is used only to build the error message; if navigation_view were
    // absent, the failure would name mNavigationView rather than just a numeric id.
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    // castView returns the type of the field it is assigned to, so a widget in the layout that
    // does not match the field's declared type fails here, again reported under the field name.
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.tv_book_amount, "field 'mTvBookAmount'");
    target.mTvBookAmount = finder.castView(view, R.id.tv_book_amount, "field 'mTvBookAmount'");
    // The description names both the field and onClick because this single lookup serves both: the
    // object stored in mShoushuCut is the same one that gets the listener.
    view = finder.findRequiredView(source, R.id.shoushu_cut, "field 'mShoushuCut' and method 'onClick'");
    target.mShoushuCut = finder.castView(view, R.id.shoushu_cut, "field 'mShoushuCut'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a fast double tap on this control reaches onClick once, not twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // p0 is the View that was actually tapped; since every listener in bind calls this same
        // method, that View is the only thing onClick can use to tell which control fired.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoushu, "field 'mTvShoushu'");
    target.mTvShoushu = finder.castView(view, R.id.tv_shoushu, "field 'mTvShoushu'");
    // shoushu_add follows the same find, store and listen pattern as shoushu_cut, so both reach
    // onClick and are distinguished only by the View passed in.
    view = finder.findRequiredView(source, R.id.shoushu_add, "field 'mShoushuAdd' and method 'onClick'");
    target.mShoushuAdd = finder.castView(view, R.id.shoushu_add, "field 'mShoushuAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yudingmoney, "field 'mTvYudingmoney'");
    target.mTvYudingmoney = finder.castView(view, R.id.tv_yudingmoney, "field 'mTvYudingmoney'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'mTvShouxufei'");
    target.mTvShouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'mTvShouxufei'");
    view = finder.findRequiredView(source, R.id.tv_youxiaoqi, "field 'mTvYouxiaoqi'");
    target.mTvYouxiaoqi = finder.castView(view, R.id.tv_youxiaoqi, "field 'mTvYouxiaoqi'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // A text view here is a click target as well as a stored field, so the activity can both
    // update its text and react to taps on it.
    view = finder.findRequiredView(source, R.id.tv_ticket_notice, "field 'mTvTicketNotice' and method 'onClick'");
    target.mTvTicketNotice = finder.castView(view, R.id.tv_ticket_notice, "field 'mTvTicketNotice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_not_sufficient_funds, "field 'mTvNotSuffucuentFunds'");
    target.mTvNotSuffucuentFunds = finder.castView(view, R.id.tv_not_sufficient_funds, "field 'mTvNotSuffucuentFunds'");
    view = finder.findRequiredView(source, R.id.tv_paytotal, "field 'mPayTotal'");
    target.mPayTotal = finder.castView(view, R.id.tv_paytotal, "field 'mPayTotal'");
    view = finder.findRequiredView(source, R.id.layout_zhinajin, "field 'layout_zhinajin'");
    target.layout_zhinajin = finder.castView(view, R.id.layout_zhinajin, "field 'layout_zhinajin'");
    view = finder.findRequiredView(source, R.id.tv_zhinajin_single, "field 'tv_zhinajin_single'");
    target.tv_zhinajin_single = finder.castView(view, R.id.tv_zhinajin_single, "field 'tv_zhinajin_single'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_bodongyingkui, "field 'tv_bodongyingkui'");
    target.tv_bodongyingkui = finder.castView(view, R.id.tv_bodongyingkui, "field 'tv_bodongyingkui'");
    // mBtnBuy is stored and listened to like the others; the debounce means repeated taps in quick
    // succession yield a single onClick call for this button.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.layout_price, "field 'layout_price'");
    target.layout_price = finder.castView(view, R.id.layout_price, "field 'layout_price'");
    // radioGroup, radio_js and radio_gd are only stored; no listener is attached to them here, so
    // nothing in bind reacts to their checked state.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.radio_js, "field 'radio_js'");
    target.radio_js = finder.castView(view, R.id.radio_js, "field 'radio_js'");
    view = finder.findRequiredView(source, R.id.radio_gd, "field 'radio_gd'");
    target.radio_gd = finder.castView(view, R.id.radio_gd, "field 'radio_gd'");
    view = finder.findRequiredView(source, R.id.stock_price_text, "field 'stock_price_text'");
    target.stock_price_text = finder.castView(view, R.id.stock_price_text, "field 'stock_price_text'");
    view = finder.findRequiredView(source, R.id.tv_guige, "field 'tv_guige'");
    target.tv_guige = finder.castView(view, R.id.tv_guige, "field 'tv_guige'");
    view = finder.findRequiredView(source, R.id.tv_titlestop, "field 'tv_titlestop'");
    target.tv_titlestop = finder.castView(view, R.id.tv_titlestop, "field 'tv_titlestop'");
    view = finder.findRequiredView(source, R.id.tv_titletarget, "field 'tv_titletarget'");
    target.tv_titletarget = finder.castView(view, R.id.tv_titletarget, "field 'tv_titletarget'");
    view = finder.findRequiredView(source, R.id.layoutprice, "field 'layoutprice'");
    target.layoutprice = finder.castView(view, R.id.layoutprice, "field 'layoutprice'");
    view = finder.findRequiredView(source, R.id.icon_pic_country, "field 'icon_pic_country'");
    target.icon_pic_country = finder.castView(view, R.id.icon_pic_country, "field 'icon_pic_country'");
    view = finder.findRequiredView(source, R.id.guige_recyclerview, "field 'guige_recyclerview'");
    target.guige_recyclerview = finder.castView(view, R.id.guige_recyclerview, "field 'guige_recyclerview'");
    view = finder.findRequiredView(source, R.id.shoushu_recyclerview, "field 'shoushu_recyclerview'");
    target.shoushu_recyclerview = finder.castView(view, R.id.shoushu_recyclerview, "field 'shoushu_recyclerview'");
    // Both seek bars are only stored; any change listener on them has to be attached outside bind.
    view = finder.findRequiredView(source, R.id.signseekbar_zhisun, "field 'signseekbar_zhisun'");
    target.signseekbar_zhisun = finder.castView(view, R.id.signseekbar_zhisun, "field 'signseekbar_zhisun'");
    view = finder.findRequiredView(source, R.id.signseekbar_zhiying, "field 'signseekbar_zhiying'");
    target.signseekbar_zhiying = finder.castView(view, R.id.signseekbar_zhiying, "field 'signseekbar_zhiying'");
    view = finder.findRequiredView(source, R.id.layout_guadan, "field 'layout_guadan'");
    target.layout_guadan = finder.castView(view, R.id.layout_guadan, "field 'layout_guadan'");
    view = finder.findRequiredView(source, R.id.tv_chaodi, "field 'mTvChaodi'");
    target.mTvChaodi = finder.castView(view, R.id.tv_chaodi, "field 'mTvChaodi'");
    view = finder.findRequiredView(source, R.id.tv_chaodi_price, "field 'mTvChaodiPrice'");
    target.mTvChaodiPrice = finder.castView(view, R.id.tv_chaodi_price, "field 'mTvChaodiPrice'");
    view = finder.findRequiredView(source, R.id.tv_tupo, "field 'mTvTupo'");
    target.mTvTupo = finder.castView(view, R.id.tv_tupo, "field 'mTvTupo'");
    view = finder.findRequiredView(source, R.id.tv_tupo_price, "field 'mTvTupoPrice'");
    target.mTvTupoPrice = finder.castView(view, R.id.tv_tupo_price, "field 'mTvTupoPrice'");
    // The second radio group and its two buttons are likewise only stored, with no listener set in
    // bind.
    view = finder.findRequiredView(source, R.id.radio_lowguadan, "field 'mRadioLowguadan'");
    target.mRadioLowguadan = finder.castView(view, R.id.radio_lowguadan, "field 'mRadioLowguadan'");
    view = finder.findRequiredView(source, R.id.radio_upguadan, "field 'mRadioUpguadan'");
    target.mRadioUpguadan = finder.castView(view, R.id.radio_upguadan, "field 'mRadioUpguadan'");
    view = finder.findRequiredView(source, R.id.radioGroup_guadan, "field 'mRadioGroupGuadan'");
    target.mRadioGroupGuadan = finder.castView(view, R.id.radioGroup_guadan, "field 'mRadioGroupGuadan'");
    // guadan_cut and guadan_add repeat the cut/add pairing used for shoushu, each stored in a
    // field and forwarded to onClick.
    view = finder.findRequiredView(source, R.id.guadan_cut, "field 'mGuadanCut' and method 'onClick'");
    target.mGuadanCut = finder.castView(view, R.id.guadan_cut, "field 'mGuadanCut'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guadan_price, "field 'mGuadanPrice'");
    target.mGuadanPrice = finder.castView(view, R.id.guadan_price, "field 'mGuadanPrice'");
    view = finder.findRequiredView(source, R.id.guadan_add, "field 'mGuadanAdd' and method 'onClick'");
    target.mGuadanAdd = finder.castView(view, R.id.guadan_add, "field 'mGuadanAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_price_guadan, "field 'layout_price_guadan'");
    target.layout_price_guadan = finder.castView(view, R.id.layout_price_guadan, "field 'layout_price_guadan'");
    view = finder.findRequiredView(source, R.id.tv_yudingmoney_guadan, "field 'tv_yudingmoney_guadan'");
    target.tv_yudingmoney_guadan = finder.castView(view, R.id.tv_yudingmoney_guadan, "field 'tv_yudingmoney_guadan'");
    view = finder.findRequiredView(source, R.id.tv_shouxufei_guadan, "field 'tv_shouxufei_guadan'");
    target.tv_shouxufei_guadan = finder.castView(view, R.id.tv_shouxufei_guadan, "field 'tv_shouxufei_guadan'");
    view = finder.findRequiredView(source, R.id.tv_paytotal_guadan, "field 'tv_paytotal_guadan'");
    target.tv_paytotal_guadan = finder.castView(view, R.id.tv_paytotal_guadan, "field 'tv_paytotal_guadan'");
    view = finder.findRequiredView(source, R.id.tv_bodongyingkui2, "field 'tv_bodongyingkui2'");
    target.tv_bodongyingkui2 = finder.castView(view, R.id.tv_bodongyingkui2, "field 'tv_bodongyingkui2'");
    // From here on, views are looked up for their click listener only: nothing is stored on
    // target, so the activity cannot reach them through a field, yet each one is still required
    // and a missing id still throws.
    view = finder.findRequiredView(source, R.id.zhiying_cut, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhiying_add, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhisun_add, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhisun_cut, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Layouts as well as text views act as click targets below; for a layout, onClick receives the
    // container view itself.
    view = finder.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yingjiaquan, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_guige, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // btn_cancel is the last lookup, so by the time it runs every field above is already assigned;
    // a failure here leaves all fields set but this listener absent.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field that bind assigned to null, in the same order; it does not touch the
   * click-only views or remove any listener, and those listeners keep a reference to target.
   */
  @Override public void unbind(T target) {
    // Any code that reads these fields after unbind sees null, so calls on them must happen
    // between bind and unbind.
    target.mNavigationView = null;
    target.mTvBookAmount = null;
    target.mShoushuCut = null;
    target.mTvShoushu = null;
    target.mShoushuAdd = null;
    target.mTvYudingmoney = null;
    target.mTvShouxufei = null;
    target.mTvYouxiaoqi = null;
    target.tv_type = null;
    target.mTvTicketNotice = null;
    target.mTvNotSuffucuentFunds = null;
    target.mPayTotal = null;
    target.layout_zhinajin = null;
    target.tv_zhinajin_single = null;
    target.tv_name = null;
    target.tv_bodongyingkui = null;
    target.mBtnBuy = null;
    target.mLayoutBottom = null;
    target.layout_price = null;
    target.radioGroup = null;
    target.radio_js = null;
    target.radio_gd = null;
    target.stock_price_text = null;
    target.tv_guige = null;
    target.tv_titlestop = null;
    target.tv_titletarget = null;
    target.layoutprice = null;
    target.icon_pic_country = null;
    target.guige_recyclerview = null;
    target.shoushu_recyclerview = null;
    target.signseekbar_zhisun = null;
    target.signseekbar_zhiying = null;
    target.layout_guadan = null;
    target.mTvChaodi = null;
    target.mTvChaodiPrice = null;
    target.mTvTupo = null;
    target.mTvTupoPrice = null;
    target.mRadioLowguadan = null;
    target.mRadioUpguadan = null;
    target.mRadioGroupGuadan = null;
    target.mGuadanCut = null;
    target.mGuadanPrice = null;
    target.mGuadanAdd = null;
    target.layout_price_guadan = null;
    target.tv_yudingmoney_guadan = null;
    target.tv_shouxufei_guadan = null;
    target.tv_paytotal_guadan = null;
    // This list has to stay in step with bind: a field added there but not here would keep
    // pointing at its view after unbind.
    target.tv_bodongyingkui2 = null;
  }
}
