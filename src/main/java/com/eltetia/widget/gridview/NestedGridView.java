/*
 * GridView meant to sit inside a scrolling parent, which reports the height of all its rows
 * instead of a scrollable window. The public flag is set only while measuring runs.
 */
package com.eltetia.widget.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在 ScrollView 里的 GridView, 按全部内容的高度测量.
 */
public class NestedGridView extends GridView {
    /** 仅在测量期间为 true, adapter 据此返回空行 */
    public boolean onMeasure;

    public NestedGridView(Context context) {
        super(context);
    }

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        onMeasure = true;
        // An AT_MOST spec with a huge height lets GridView measure every row. The shift keeps the
        // size within MeasureSpec's low 30 size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        onMeasure = false;
    }
}
