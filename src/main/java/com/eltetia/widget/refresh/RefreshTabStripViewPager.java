/*
 * Pull-to-refresh wrapper around a TabStripViewPager that is built without the layout attributes.
 */
package com.eltetia.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.viewpager.TabStripViewPager;

/**
 * 可下拉刷新的带标签 ViewPager.
 */
public class RefreshTabStripViewPager extends RefreshBase<TabStripViewPager> {

    public RefreshTabStripViewPager(Context context) {
        super(context);
    }

    public RefreshTabStripViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected TabStripViewPager createRefreshableView(Context context, AttributeSet attrs) {
        return new TabStripViewPager(context);
    }

    @Override
    protected boolean isReadyForPull() {
        // Always ready, so any mostly downward drag past the touch slop can start a pull, as long
        // as the mode allows it and no refresh is running.
        return true;
    }
}
