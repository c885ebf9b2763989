/*
 * Fills ScanQRCodeActivity's navigation bar, background image and QR image fields from the source
 * by ID. Each lookup is required and fails with the field description if the view is missing, and
 * unbind nulls all three fields.
 */
package com.eltetia.ui.me;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class ScanQRCodeActivity$$ViewBinder<T extends com.eltetia.ui.me.ScanQRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.sdv_qr, "field 'mSdvQr'");
    target.mSdvQr = finder.castView(view, R.id.sdv_qr, "field 'mSdvQr'");
  }

  @Override
  public void unbind(T target) {
    target.mNavigationView = null;
    target.mIvBg = null;
    target.mSdvQr = null;
  }
}
