/*
 * Lets the user drag this TextView around inside its parent by changing its translation, while
 * still telling a tap apart from a drag. On down it records the raw touch point and the starting
 * translation. Moves take effect only once the finger passes the system touch slop, and the new
 * translation is clamped to the parent's bounds. On up the listener is called only when no drag
 * took place.
 */
package com.eltetia.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 可在父布局内拖动的悬浮按钮, 图片作为上方 drawable; 没有拖动的点按回调 onClick.
 */
public class DKDragView extends TextView {
    private float mDownX, mDownY;
    private float mStartTransX, mStartTransY;
    private boolean mMoved;
    /**
     * Touch slop in pixels for this device; a movement shorter than this still counts as a tap.
     */
    private int mTouchSlop;
    private onDragViewClickListener mListener;

    public DKDragView(Context context) {
        this(context, null);
    }

    public DKDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDrawableTopResource(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setOnDragViewClickListener(onDragViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves during the drag,
                // so view-local coordinates would shift under the finger.
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartTransX = getTranslationX();
                mStartTransY = getTranslationY();
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Until the slop is crossed, nothing moves. Once mMoved is set, even small moves
                // are followed, so the view does not stick near its start point.
                if (!mMoved && Math.hypot(dx, dy) < mTouchSlop) {
                    return true;
                }
                mMoved = true;
                View parent = (View) getParent();
                // 限制在父布局内
                float x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), mStartTransX + dx));
                float y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), mStartTransY + dy));
                setTranslationX(x);
                setTranslationY(y);
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved && mListener != null) {
                    mListener.onClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface onDragViewClickListener {
        void onClick();
    }
}
