/*
 * Attaches the activity's four view fields by id from the given source, and clears them again on
 * unbind. Each lookup goes through findRequiredView, which fails with the quoted field description
 * if the id is absent. The confirm button also gets a debouncing listener that forwards clicks to
 * target.onClick(), so quick repeated taps are ignored. unbind only nulls the fields; the listener
 * stays on the button.
 */
package com.eltetia.ui.trade;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.titlebar.NavigationView;

public class TiHuoTicketUsableListActivity$$ViewBinder<T extends TiHuoTicketUsableListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.lv_discount_coupon, "field 'mLvDiscountCoupon'");
    target.mLvDiscountCoupon = finder.castView(view, R.id.lv_discount_coupon, "field 'mLvDiscountCoupon'");
    // The description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.empty_modelview, "field 'mEmptyModelview'");
    target.mEmptyModelview = finder.castView(view, R.id.empty_modelview, "field 'mEmptyModelview'");
  }

  @Override public void unbind(T target) {
    target.mNavigationView = null;
    target.mLvDiscountCoupon = null;
    target.mBtnConfirm = null;
    target.mEmptyModelview = null;
  }
}
