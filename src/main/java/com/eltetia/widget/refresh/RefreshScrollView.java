/*
 * Pull-to-refresh wrapper around a ScrollView that allows pulling only when the content is
 * scrolled fully to the top.
 */
package com.eltetia.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.eltetia.widget.refresh.base.RefreshBase;

/**
 * 可下拉刷新的 ScrollView.
 */
public class RefreshScrollView extends RefreshBase<ScrollView> {

    public RefreshScrollView(Context context) {
        super(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView sv = new ScrollView(context, attrs);
        // Clears the id copied from the wrapper's attributes so the two views do not share one.
        sv.setId(NO_ID);
        return sv;
    }

    @Override
    protected boolean isReadyForPull() {
        return getRefreshableView().getScrollY() == 0;
    }
}
