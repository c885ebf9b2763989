/*
 * ButterKnife binder for PopupSendPicSuccessWidget: bind finds each view by id, stops with an
 * error if one is missing, stores it in the matching field and routes btn_done clicks to the
 * target's no-argument onClick; unbind clears those fields.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class PopupSendPicSuccessWidget$$ViewBinder<T extends PopupSendPicSuccessWidget> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
        target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
        target.mVLine = view;
        view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onClick'");
        target.mBtnDone = finder.castView(view, R.id.btn_done, "field 'mBtnDone'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the widget's references to the views once it is unbound.
        target.mBtnCancel = null;
        target.mVLine = null;
        target.mBtnDone = null;
        target.mLayout = null;
    }
}
