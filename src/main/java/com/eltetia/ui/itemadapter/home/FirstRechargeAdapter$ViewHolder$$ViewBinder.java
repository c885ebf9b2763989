/*
 * Fills the four view fields of a FirstRechargeAdapter row holder from its inflated row and clears
 * them again in unbind; the holder's constructor starts bind through ButterKnife.bind, so
 * tv_title, tv_sendpercent, tv_sendmoney and layout_bg must all exist in the row layout.
 */
package com.eltetia.ui.itemadapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class FirstRechargeAdapter$ViewHolder$$ViewBinder<T extends FirstRechargeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes the finder fail, naming the field with the
    // given text.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_sendpercent, "field 'tv_sendpercent'");
    target.tv_sendpercent = finder.castView(view, R.id.tv_sendpercent, "field 'tv_sendpercent'");
    view = finder.findRequiredView(source, R.id.tv_sendmoney, "field 'tv_sendmoney'");
    target.tv_sendmoney = finder.castView(view, R.id.tv_sendmoney, "field 'tv_sendmoney'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_sendpercent = null;
    target.tv_sendmoney = null;
    target.layout_bg = null;
  }
}
