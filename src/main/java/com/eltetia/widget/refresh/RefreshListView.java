/*
 * Pull-to-refresh wrapper around a ListView: the base class handles the gesture, while this class
 * supplies the list and decides when it is at its top.
 */
package com.eltetia.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.eltetia.widget.refresh.base.RefreshBase;

/**
 * 可下拉刷新的 ListView.
 */
public class RefreshListView extends RefreshBase<ListView> {

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context, attrs);
        // Replaces the id the list took from the shared attributes, so it does not share the
        // wrapper's id.
        lv.setId(android.R.id.list);
        return lv;
    }

    @Override
    protected boolean isReadyForPull() {
        ListView lv = getRefreshableView();
        // An empty list, or one with no laid-out rows, counts as being at the top.
        if (lv.getCount() == 0 || lv.getChildCount() == 0) {
            return true;
        }
        View first = lv.getChildAt(0);
        return lv.getFirstVisiblePosition() == 0 && first.getTop() >= lv.getPaddingTop();
    }
}
