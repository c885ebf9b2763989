/*
 * Connects the chat picture popup's layout views to the widget's package-private fields by
 * resource id, using Butter Knife's required lookup so that a missing id fails during binding.
 * bind finds and casts each view. It also gives the OK button a debouncing click listener that
 * calls the widget's no-argument onClick, which only dismisses. unbind sets all seven fields back
 * to null.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PopupChatSelectPicWidget$$ViewBinder<T extends PopupChatSelectPicWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
          target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
  view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
          target.mVLine = view;
  view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onClick'");
          target.mBtnDone = finder.castView(view, R.id.btn_done, "field 'mBtnDone'");
          // This listener and the one set in the widget's findEventByID replace each other on
          // btn_done, because a view keeps only the last click listener set.
          view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View view) {
              target.onClick();
            }
            });
  view = finder.findRequiredView(source, R.id.iv_background, "field 'iv_background'");
          target.iv_background = finder.castView(view, R.id.iv_background, "field 'iv_background'");
  view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
          target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  // The layout id is icon, but the view lands in the field icon_pic, so renaming either side needs
  // this pair kept in step.
  view = finder.findRequiredView(source, R.id.icon, "field 'icon_pic'");
          target.icon_pic = finder.castView(view, R.id.icon, "field 'icon_pic'");
  view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
          target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  @Override public void unbind(T target) {
    target.mBtnCancel = null;
    target.mVLine = null;
    target.mBtnDone = null;
    target.iv_background = null;
    target.mLayout = null;
    target.icon_pic = null;
    target.tv_name = null;
  }
}
