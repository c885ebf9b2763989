/*
 * Binds views in NewProuductTradeActivity's layout to fields of that activity through ButterKnife
 * and wires their clicks. bind looks up each view by id with findRequiredView, which fails with
 * the given description if the view is missing. It then casts the view to the field's type with
 * castView. Clickable views forward to the single target.onClick, and unbind nulls every field
 * bind assigned.
 */
package com.eltetia.ui.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

/**
 * The type parameter lets the same binder serve NewProuductTradeActivity or any subclass of it.
 */
public class NewProuductTradeActivity$$ViewBinder<T extends NewProuductTradeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. The description strings only name the field or
   * method in the error raised when an id is not found or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.tv_book_amount, "field 'mTvBookAmount'");
    target.mTvBookAmount = finder.castView(view, R.id.tv_book_amount, "field 'mTvBookAmount'");
    // This view is both stored in a field and given a click handler, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.shoushu_cut, "field 'mShoushuCut' and method 'onClick'");
    target.mShoushuCut = finder.castView(view, R.id.shoushu_cut, "field 'mShoushuCut'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap runs onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          // All bound clicks reach the same onClick(View), so the target has to tell them apart by
          // the view it receives, for example by its id.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shoushu, "field 'mTvShoushu'");
    target.mTvShoushu = finder.castView(view, R.id.tv_shoushu, "field 'mTvShoushu'");
    // The add control is wired the same way as the cut control above: stored and forwarding clicks
    // to onClick.
    view = finder.findRequiredView(source, R.id.shoushu_add, "field 'mShoushuAdd' and method 'onClick'");
    target.mShoushuAdd = finder.castView(view, R.id.shoushu_add, "field 'mShoushuAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shouxufei, "field 'mTvShouxufei'");
    target.mTvShouxufei = finder.castView(view, R.id.tv_shouxufei, "field 'mTvShouxufei'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    // The ticket notice text is clickable as well as stored.
    view = finder.findRequiredView(source, R.id.tv_ticket_notice, "field 'mTvTicketNotice' and method 'onClick'");
    target.mTvTicketNotice = finder.castView(view, R.id.tv_ticket_notice, "field 'mTvTicketNotice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_paytotal, "field 'mPayTotal'");
    target.mPayTotal = finder.castView(view, R.id.tv_paytotal, "field 'mPayTotal'");
    view = finder.findRequiredView(source, R.id.tv_zhinajin_single, "field 'tv_zhinajin_single'");
    target.tv_zhinajin_single = finder.castView(view, R.id.tv_zhinajin_single, "field 'tv_zhinajin_single'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // mBtnBuy is only stored. This binder attaches no click listener to it, and taps on the
    // surrounding layout_buy reach onClick instead.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy'");
    target.mBtnBuy = finder.castView(view, R.id.btn_buy, "field 'mBtnBuy'");
    view = finder.findRequiredView(source, R.id.btn_buy_notice, "field 'btn_buy_notice'");
    target.btn_buy_notice = finder.castView(view, R.id.btn_buy_notice, "field 'btn_buy_notice'");
    // layout_buy both fills its field and forwards its clicks to onClick.
    view = finder.findRequiredView(source, R.id.layout_buy, "field 'layout_buy' and method 'onClick'");
    target.layout_buy = finder.castView(view, R.id.layout_buy, "field 'layout_buy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.stock_price_text, "field 'stock_price_text'");
    target.stock_price_text = finder.castView(view, R.id.stock_price_text, "field 'stock_price_text'");
    view = finder.findRequiredView(source, R.id.layoutprice, "field 'layoutprice'");
    target.layoutprice = finder.castView(view, R.id.layoutprice, "field 'layoutprice'");
    view = finder.findRequiredView(source, R.id.shoushu_recyclerview, "field 'shoushu_recyclerview'");
    target.shoushu_recyclerview = finder.castView(view, R.id.shoushu_recyclerview, "field 'shoushu_recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_bodongyingkui2, "field 'tv_bodongyingkui2'");
    target.tv_bodongyingkui2 = finder.castView(view, R.id.tv_bodongyingkui2, "field 'tv_bodongyingkui2'");
    view = finder.findRequiredView(source, R.id.tv_keyongyue, "field 'tv_keyongyue'");
    target.tv_keyongyue = finder.castView(view, R.id.tv_keyongyue, "field 'tv_keyongyue'");
    view = finder.findRequiredView(source, R.id.layout_youxiaoqi, "field 'layout_youxiaoqi'");
    target.layout_youxiaoqi = finder.castView(view, R.id.layout_youxiaoqi, "field 'layout_youxiaoqi'");
    // The field name differs from the layout id gv_product. Renaming either side has to keep this
    // pairing.
    view = finder.findRequiredView(source, R.id.gv_product, "field 'mRecyclerViewProduct'");
    target.mRecyclerViewProduct = finder.castView(view, R.id.gv_product, "field 'mRecyclerViewProduct'");
    view = finder.findRequiredView(source, R.id.zhiying_recyclerview, "field 'zhiying_recyclerview'");
    target.zhiying_recyclerview = finder.castView(view, R.id.zhiying_recyclerview, "field 'zhiying_recyclerview'");
    view = finder.findRequiredView(source, R.id.zhisun_recyclerview, "field 'zhisun_recyclerview'");
    target.zhisun_recyclerview = finder.castView(view, R.id.zhisun_recyclerview, "field 'zhisun_recyclerview'");
    // btn_cancel, view_bottom and layout_recharge are looked up only to attach click handlers. No
    // field keeps them.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.view_bottom, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_recharge, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Clears every field assigned in bind so the activity holds no view references afterwards. The
   * click listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mNavigationView = null;
    target.mTvBookAmount = null;
    target.mShoushuCut = null;
    target.mTvShoushu = null;
    target.mShoushuAdd = null;
    target.mTvShouxufei = null;
    target.tv_type = null;
    target.mTvTicketNotice = null;
    target.mPayTotal = null;
    target.tv_zhinajin_single = null;
    target.tv_name = null;
    target.mBtnBuy = null;
    target.btn_buy_notice = null;
    target.layout_buy = null;
    target.mLayoutBottom = null;
    target.stock_price_text = null;
    target.layoutprice = null;
    target.shoushu_recyclerview = null;
    target.tv_bodongyingkui2 = null;
    target.tv_keyongyue = null;
    target.layout_youxiaoqi = null;
    target.mRecyclerViewProduct = null;
    target.zhiying_recyclerview = null;
    target.zhisun_recyclerview = null;
  }
}
