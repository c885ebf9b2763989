/*
 * Binds the send-red-package screen's views into its activity fields once the layout is inflated.
 * bind looks up each view by resource id through the finder, casts it to the field's declared type
 * and stores it on the target. It also attaches click forwarding to the two clickable views.
 * unbind clears the same fields so the activity stops holding the views. bind must run after the
 * content view is set, because every lookup is required.
 */
package com.eltetia.groupchat.ui;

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

public class SendRedPackageActivity$$ViewBinder<T extends SendRedPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // hierarchy, so a layout missing any of these ids stops binding at that view instead of
    // leaving a null field.
    View view = finder.findRequiredView(source, R.id.navigation_view, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigation_view, "field 'mNavigationView'");
    View view1 = finder.findRequiredView(source, R.id.tv_error_notice, "field 'mTvErrorNotice'");
    target.mTvErrorNotice = finder.castView(view1, R.id.tv_error_notice, "field 'mTvErrorNotice'");
    View view2 = finder.findRequiredView(source, R.id.ed_money, "field 'mEdMoney'");
    target.mEdMoney = finder.castView(view2, R.id.ed_money, "field 'mEdMoney'");
    View view3 = finder.findRequiredView(source, R.id.ed_number, "field 'mEdNumber'");
    target.mEdNumber = finder.castView(view3, R.id.ed_number, "field 'mEdNumber'");
    View view4 = finder.findRequiredView(source, R.id.ed_desc, "field 'mEdDesc'");
    target.mEdDesc = finder.castView(view4, R.id.ed_desc, "field 'mEdDesc'");
    View view5 = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view5, R.id.tv_money, "field 'mTvMoney'");
    View view6 = finder.findRequiredView(source, R.id.danwei, "field 'danwei'");
    target.danwei = finder.castView(view6, R.id.danwei, "field 'danwei'");
    // The description names both the field and the method because this view feeds the field and
    // the click handler.
    View view7 = finder.findRequiredView(source, R.id.tv_jifen, "field 'mTvJifen' and method 'onClick'");
    target.mTvJifen = finder.castView(view7, R.id.tv_jifen, "field 'mTvJifen'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled in the same frame, so a quick double tap reaches onClick only once.
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View view8 = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view8, R.id.btn_submit, "field 'mBtnSubmit'");
    // Both listeners forward to the same target.onClick, which tells the views apart by id.
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    View view9 = finder.findRequiredView(source, R.id.tv_money_number, "field 'mTvMoneyNumber'");
    target.mTvMoneyNumber = finder.castView(view9, R.id.tv_money_number, "field 'mTvMoneyNumber'");
    View view10 = finder.findRequiredView(source, R.id.tv_moneydanwei, "field 'mTvMoneydanwei'");
    target.mTvMoneydanwei = finder.castView(view10, R.id.tv_moneydanwei, "field 'mTvMoneydanwei'");
    View view11 = finder.findRequiredView(source, R.id.layout_icon, "field 'mLayoutIcon'");
    target.mLayoutIcon = finder.castView(view11, R.id.layout_icon, "field 'mLayoutIcon'");
    View view12 = finder.findRequiredView(source, R.id.AppWidget, "field 'mAppWidget'");
    target.mAppWidget = finder.castView(view12, R.id.AppWidget, "field 'mAppWidget'");
    View view13 = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvdesc'");
    target.mTvdesc = finder.castView(view13, R.id.tv_desc, "field 'mTvdesc'");
    View view14 = finder.findRequiredView(source, R.id.tv_personnumber, "field 'mTvpersonnumber'");
    target.mTvpersonnumber = finder.castView(view14, R.id.tv_personnumber, "field 'mTvpersonnumber'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay attached to their views.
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
