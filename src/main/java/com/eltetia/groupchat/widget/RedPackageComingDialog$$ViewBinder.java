/*
 * Binds RedPackageComingDialog's eight view fields to their layout ids. Each view is fetched with
 * findRequiredView, so a layout missing any of them fails at bind time instead of leaving a null
 * field. The close icon, the packet image and the view-details text get click listeners that
 * forward to the dialog's single onClick, which switches on the view id. unbind clears every field
 * it set.
 */
package com.eltetia.groupchat.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class RedPackageComingDialog$$ViewBinder<T extends com.eltetia.groupchat.widget.RedPackageComingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_redpackage, "field 'iv_redpackage' and method 'onClick'");
    target.iv_redpackage = finder.castView(view, R.id.iv_redpackage, "field 'iv_redpackage'");
    // DebouncingOnClickListener drops rapid repeat taps before onClick runs, which adds to the
    // dialog's own guard against sending a second claim request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views are only assigned, so they get no click handling.
    view = finder.findRequiredView(source, R.id.tv_error_notice, "field 'mTvErrorNotice'");
    target.mTvErrorNotice = finder.castView(view, R.id.tv_error_notice, "field 'mTvErrorNotice'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = finder.castView(view, R.id.tv_des, "field 'mTvDes'");
    view = finder.findRequiredView(source, R.id.tv_chakan, "field 'mTvChakan' and method 'onClick'");
    target.mTvChakan = finder.castView(view, R.id.tv_chakan, "field 'mTvChakan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_redpackage = null;
    target.mIvClose = null;
    target.mTvErrorNotice = null;
    target.mIcon = null;
    target.mTvDesc = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mTvChakan = null;
  }
}
