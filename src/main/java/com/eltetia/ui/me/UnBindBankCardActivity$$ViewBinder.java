/*
 * Wires UnBindBankCardActivity's four views by ID and sends finish-button clicks to
 * target.onClick. Each lookup is required and fails with the field description when the view is
 * absent. unbind clears all four fields so the activity drops its view references.
 */
package com.eltetia.ui.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class UnBindBankCardActivity$$ViewBinder<T extends com.eltetia.ui.me.UnBindBankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'mTvCardNum'");
    target.mTvCardNum = finder.castView(view, R.id.tv_card_num, "field 'mTvCardNum'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
    // The debouncing listener ignores a click that follows another too closely, which keeps a
    // double tap from sending two unbind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvCardNum = null;
    target.mTvBankName = null;
    target.mEtPassword = null;
    target.mTvFinish = null;
  }
}
