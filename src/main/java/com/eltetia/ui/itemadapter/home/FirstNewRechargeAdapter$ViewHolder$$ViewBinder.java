/*
 * Binds the single image view of a FirstNewRechargeAdapter row into icon_pic through ButterKnife,
 * requiring that id in the layout, and nulls it on unbind.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class FirstNewRechargeAdapter$ViewHolder$$ViewBinder<T extends FirstNewRechargeAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon_pic, "field 'icon_pic'");
    target.icon_pic = finder.castView(view, R.id.icon_pic, "field 'icon_pic'");
  }

  @Override
  public void unbind(T target) {
    target.icon_pic = null;
  }
}
