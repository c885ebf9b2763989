/*
 * Clips a RecyclerView's drawing to a rounded rectangle covering its whole bounds. onDraw runs
 * before the items are drawn, saves the canvas state and sets the clip. onDrawOver runs after the
 * items and restores that state, so the clip applies to the items drawn in between.
 */
package com.eltetia.widget.scrollview;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;

/**
 * 把 RecyclerView 的内容裁成圆角矩形: onDraw 里裁剪, onDrawOver 里恢复.
 */
public class RecyclerViewCornerRadius extends RecyclerView.ItemDecoration {
    private RecyclerView mRecyclerView;
    private int mRadius;
    private Path mPath = new Path();
    private RectF mRect = new RectF();
    /**
     * -1 means no save is pending, so onDrawOver restores only after a matching save.
     */
    private int mSaveCount = -1;

    public RecyclerViewCornerRadius(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setCornerRadius(int px) {
        mRadius = px;
        // Invalidates so the next draw uses the new radius.
        mRecyclerView.invalidate();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mRect.set(0, 0, parent.getWidth(), parent.getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        mSaveCount = c.save();
        c.clipPath(mPath);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSaveCount >= 0) {
            c.restoreToCount(mSaveCount);
            mSaveCount = -1;
        }
    }
}
