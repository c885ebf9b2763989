/*
 * A LinearLayoutManager with only the context constructor; all layout and scrolling come from the
 * base class unchanged.
 */
package com.eltetia.widget.scrollview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 用于横向选择列表的 LinearLayoutManager, smoothScrollToPosition 平滑滚到选中项.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }
}
