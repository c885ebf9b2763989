/*
 * Binds the red-package header's child views into the fields of a HeaderRedPackageView, in the
 * form ButterKnife expects. bind looks up each view by id, casts it to its field's type and
 * assigns it, and attaches a debounced click handler to tv_more that calls the target's onClick.
 * unbind clears the same fields. bind must run after the target's layout is inflated, or the
 * required lookups fail.
 */
package com.eltetia.groupchat.ui.header;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.kim.R;

public class HeaderRedPackageView$$ViewBinder<T extends HeaderRedPackageView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only names the field in the error raised when a required id is
        // missing from the source.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_greeting, "field 'mTvDesc'");
        target.mTvDesc = finder.castView(view, R.id.tv_greeting, "field 'mTvDesc'");
        view = finder.findRequiredView(source, R.id.tv_redpackage_detail, "field 'mTvRedpackageDetail'");
        target.mTvRedpackageDetail = finder.castView(view, R.id.tv_redpackage_detail, "field 'mTvRedpackageDetail'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        // tv_more is both a bound field and a click target, so the same looked-up view is reused
        // to attach the listener right after the cast.
        view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onClick'");
        target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap opens the
        // statistics screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layout_getmoney, "field 'mLayoutGetmoney'");
        target.mLayoutGetmoney = finder.castView(view, R.id.layout_getmoney, "field 'mLayoutGetmoney'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so after unbind any call that touches
        // these views on the target would hit null.
        target.mTvType = null;
        target.mIcon = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mTvRedpackageDetail = null;
        target.mTvMoney = null;
        target.mTvMore = null;
        target.mLayoutGetmoney = null;
    }
}
