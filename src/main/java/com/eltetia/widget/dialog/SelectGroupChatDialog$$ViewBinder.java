/*
 * Connects SelectGroupChatDialog to its layout. bind looks up the group list, the empty-state text
 * and the submit button by id and stores them in the dialog's fields. It also routes clicks on the
 * submit button and the close icon to the dialog's onClick. unbind clears the three fields again.
 */
package com.eltetia.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class SelectGroupChatDialog$$ViewBinder<T extends SelectGroupChatDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_index, "field 'mGvIndex'");
    target.mGvIndex = finder.castView(view, R.id.gv_index, "field 'mGvIndex'");
    view = finder.findRequiredView(source, R.id.tv_no_group, "field 'tv_no_group'");
    target.tv_no_group = finder.castView(view, R.id.tv_no_group, "field 'tv_no_group'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The close icon gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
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

  @Override
  public void unbind(T target) {
    target.mGvIndex = null;
    target.tv_no_group = null;
    target.btn_submit = null;
  }
}
