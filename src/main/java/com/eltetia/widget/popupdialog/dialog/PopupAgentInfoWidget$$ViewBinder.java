/*
 * Connects the agent-info popup's layout views to the widget's package-private fields by resource
 * id, using Butter Knife's required lookup so that a missing id fails during binding. bind finds
 * each view and casts it to its field's type. It also attaches a debouncing click listener to the
 * OK button that calls the widget's no-argument onClick. unbind sets all seven fields back to
 * null.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PopupAgentInfoWidget$$ViewBinder<T extends PopupAgentInfoWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
          target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
  view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
          // mVLine is declared as a plain View, so the found view is assigned without a cast.
          target.mVLine = view;
  view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onClick'");
          target.mBtnDone = finder.castView(view, R.id.btn_done, "field 'mBtnDone'");
          // Android keeps one click listener per view, so this listener and the one the widget
          // sets on btn_done in findEventByID replace each other. Whichever is set last decides
          // which handler runs.
          view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(View view) {
              target.onClick();
            }
            });
  view = finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
          target.mEdName = finder.castView(view, R.id.ed_name, "field 'mEdName'");
  view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
          target.icon = finder.castView(view, R.id.icon, "field 'icon'");
  view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
          target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
  view = finder.findRequiredView(source, R.id.layout_icon, "field 'layout_icon'");
          target.layout_icon = finder.castView(view, R.id.layout_icon, "field 'layout_icon'");
  }

  @Override public void unbind(T target) {
    target.mBtnCancel = null;
    target.mVLine = null;
    target.mBtnDone = null;
    target.mEdName = null;
    target.icon = null;
    target.mLayout = null;
    target.layout_icon = null;
  }
}
