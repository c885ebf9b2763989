/*
 * Binds a YujingArriveDialog's two text fields from its layout and sends clicks from three views
 * to the dialog's single onClick handler. The unbind method clears only the two text fields.
 */
package com.eltetia.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class YujingArriveDialog$$ViewBinder<T extends com.eltetia.widget.dialog.YujingArriveDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every id listed here must exist in the dialog layout.
    view = finder.findRequiredView(source, R.id.tv_country_price, "field 'tv_country_price'");
    target.tv_country_price = finder.castView(view, R.id.tv_country_price, "field 'tv_country_price'");
    view = finder.findRequiredView(source, R.id.tv_arrive_time, "field 'tv_arrive_time'");
    target.tv_arrive_time = finder.castView(view, R.id.tv_arrive_time, "field 'tv_arrive_time'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so one quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners set in bind stay attached to their views; only the field references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.tv_country_price = null;
    target.tv_arrive_time = null;
  }
}
