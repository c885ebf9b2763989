/*
 * Binds the password dialog's input, two buttons, title, error notice and bottom line from its
 * layout, and wires both buttons to the dialog's onClick. unbind clears all six fields.
 */
package com.eltetia.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class RedPackagePasswordDialog$$ViewBinder<T extends RedPackagePasswordDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    // The cancel button is both stored and given a click listener, so one view lookup serves the
    // field and the handler.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onClick'");
    target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    // Confirm clicks also go through the debouncing listener, so a quick second tap before the
    // first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_error_notice, "field 'tv_error_notice'");
    target.tv_error_notice = finder.castView(view, R.id.tv_error_notice, "field 'tv_error_notice'");
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    // line_bottom is declared as a plain View, so no cast is needed.
    target.line_bottom = view;
  }

  @Override public void unbind(T target) {
    target.mEtPassword = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.tv_title = null;
    target.tv_error_notice = null;
    target.line_bottom = null;
  }
}
