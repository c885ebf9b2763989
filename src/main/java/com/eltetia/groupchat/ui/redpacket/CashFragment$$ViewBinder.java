/*
 * Wires the views of CashFragment's layout to its fields and its click handler, then clears them
 * again. bind looks up each id in the given source, casts the view to the field's type and stores
 * it on the target. The points toggle and the submit button both send their clicks to the target's
 * single onClick, which tells them apart by view id. unbind nulls the same fields so the target no
 * longer holds views once its layout is gone.
 */
package com.eltetia.groupchat.ui.redpacket;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;
import com.eltetia.widget.titlebar.NavigationView;

/**
 * Typed on CashFragment, so it reaches the fragment's package-private view fields directly; those
 * fields need non-private access for this to compile.
 */
public class CashFragment$$ViewBinder<T extends com.eltetia.groupchat.ui.redpacket.CashFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every view listed here must exist in the inflated layout; castView likewise fails if the
    // view is not of the field's type.
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.tv_error_notice, "field 'mTvErrorNotice'");
    target.mTvErrorNotice = finder.castView(view, R.id.tv_error_notice, "field 'mTvErrorNotice'");
    view = finder.findRequiredView(source, R.id.ed_money, "field 'mEdMoney'");
    target.mEdMoney = finder.castView(view, R.id.ed_money, "field 'mEdMoney'");
    view = finder.findRequiredView(source, R.id.ed_number, "field 'mEdNumber'");
    target.mEdNumber = finder.castView(view, R.id.ed_number, "field 'mEdNumber'");
    view = finder.findRequiredView(source, R.id.ed_desc, "field 'mEdDesc'");
    target.mEdDesc = finder.castView(view, R.id.ed_desc, "field 'mEdDesc'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.danwei, "field 'danwei'");
    target.danwei = finder.castView(view, R.id.danwei, "field 'danwei'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen' and method 'onClick'");
    target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap toggles the packet type only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // The same debouncing keeps a rapid double tap on submit from running the validation and
    // dialog setup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money_number, "field 'mTvMoneyNumber'");
    target.mTvMoneyNumber = finder.castView(view, R.id.tv_money_number, "field 'mTvMoneyNumber'");
    view = finder.findRequiredView(source, R.id.tv_moneydanwei, "field 'mTvMoneydanwei'");
    target.mTvMoneydanwei = finder.castView(view, R.id.tv_moneydanwei, "field 'mTvMoneydanwei'");
    view = finder.findRequiredView(source, R.id.layout_icon, "field 'mLayoutIcon'");
    target.mLayoutIcon = finder.castView(view, R.id.layout_icon, "field 'mLayoutIcon'");
    view = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
    target.mAppWidget = finder.castView(view, R.id.AppWidget, "field 'mAppWidget'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvdesc'");
    target.mTvdesc = finder.castView(view, R.id.tv_desc, "field 'mTvdesc'");
    view = finder.findRequiredView(source, R.id.tv_personnumber, "field 'mTvpersonnumber'");
    target.mTvpersonnumber = finder.castView(view, R.id.tv_personnumber, "field 'mTvpersonnumber'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind; after this the fragment's view fields are null, so
    // code touching them after unbind would throw.
    target.mNavigationView = null;
    target.mTvErrorNotice = null;
    target.mEdMoney = null;
    target.mEdNumber = null;
    target.mEdDesc = null;
    target.mTvMoney = null;
    target.danwei = null;
    target.mTvJifen = null;
    target.mBtnSubmit = null;
    target.mTvMoneyNumber = null;
    target.mTvMoneydanwei = null;
    target.mLayoutIcon = null;
    target.mAppWidget = null;
    target.mTvdesc = null;
    target.mTvpersonnumber = null;
  }
}
