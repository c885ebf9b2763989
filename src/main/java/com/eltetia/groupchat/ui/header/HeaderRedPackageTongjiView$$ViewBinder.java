/*
 * Binds the eight views of the red packet statistics header to HeaderRedPackageTongjiView's fields
 * by id. The bind step also routes clicks on the back image to the target's onClick. Unbinding
 * sets every field back to null. Each view is fetched with findRequiredView, so any id missing
 * from the inflated layout fails the bind with an error that names the field.
 */
package com.eltetia.groupchat.ui.header;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class HeaderRedPackageTongjiView$$ViewBinder<T extends HeaderRedPackageTongjiView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tv_xianjin, "field 'mTvXianjin'");
    target.mTvXianjin = finder.castView(view, R.id.tv_xianjin, "field 'mTvXianjin'");
    view = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen'");
    target.mTvJifen = finder.castView(view, R.id.tv_jifen, "field 'mTvJifen'");
    view = finder.findRequiredView(source, R.id.layout_getmoney, "field 'mLayoutGetmoney'");
    target.mLayoutGetmoney = finder.castView(view, R.id.layout_getmoney, "field 'mLayoutGetmoney'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.tv_quan, "field 'mTvQuan'");
    target.mTvQuan = finder.castView(view, R.id.tv_quan, "field 'mTvQuan'");
    // The description names both the field and the onClick method, because this view's lookup
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one rapid
    // double tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every bound field, including the back image, so the views can be released. The click
   * listener stays attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.mTvTime = null;
    target.mIcon = null;
    target.mTvXianjin = null;
    target.mTvJifen = null;
    target.mLayoutGetmoney = null;
    target.mTvUsername = null;
    target.mTvQuan = null;
    target.mIvBack = null;
  }
}
