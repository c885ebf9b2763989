/*
 * Attaches the views of a PopupGroupRuleWidget's layout to its fields and routes the done button's
 * clicks to the widget's no-argument onClick. bind looks up each view by id in the source, casts
 * it to the field's type and stores it in the target. unbind sets the same six fields back to null
 * so the widget stops holding the views.
 */
package com.eltetia.widget.popupdialog.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.eltetia.kim.R;

public class PopupGroupRuleWidget$$ViewBinder<T extends PopupGroupRuleWidget> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error raised when the id is absent, so a
        // layout missing any of these ids fails here.
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel'");
        target.mBtnCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtnCancel'");
        view = finder.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onClick'");
        target.mBtnDone = finder.castView(view, R.id.btn_done, "field 'mBtnDone'");
        // A view keeps one click listener, so this replaces any listener set on btn_done earlier,
        // and a later setOnClickListener on it replaces this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.layout, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listener set on btn_done in bind stays on the view.
        target.mBtnCancel = null;
        target.mBtnDone = null;
        target.mLayout = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tv_time = null;
    }
}
