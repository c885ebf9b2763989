// Stand-in for support-v4 DrawerLayout (android.support.v4.widget): only the members this app calls.
// The child without layout_gravity is the content; a child with layout_gravity left/start or
// right/end is a drawer, kept off screen until openDrawer slides it in. A tap outside it closes it.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class DrawerLayout extends ViewGroup {

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        boolean open;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_gravity});
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library slides the drawer in with an animation and throws IllegalArgumentException when
     * no drawer has that gravity; this stub moves it on the next layout and does nothing when none
     * matches.
     */
    public void openDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == side) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).open = true;
                requestLayout();
            }
        }
    }

    private int side(View child) {
        return Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isOpenDrawer(View child) {
        return side(child) != 0 && ((LayoutParams) child.getLayoutParams()).open;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Outside edit mode the library throws IllegalStateException unless both measure specs are
        // EXACTLY, and it fits children inside their margins; this stub accepts any spec and
        // ignores margins.
        int w = getDefaultSize(0, widthMeasureSpec), h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int hs = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            int ws = side(child) == 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(ws, hs);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth(), left = 0;
            if (side(child) == Gravity.LEFT) {
                left = isOpenDrawer(child) ? 0 : -cw;
            } else if (side(child) == Gravity.RIGHT) {
                left = isOpenDrawer(child) ? width - cw : width;
            }
            child.layout(left, 0, left + cw, child.getMeasuredHeight());
        }
    }

    private boolean anyOpen() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isOpenDrawer(getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (side(child) == 0 && anyOpen()) {
            // 抽屉打开时给内容盖一层半透明遮罩
            canvas.drawColor(0x99000000);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isOpenDrawer(child) && (ev.getX() < child.getLeft() || ev.getX() >= child.getRight())) {
                    return true;
                }
            }
        }
        return false;
    }

    // 点在抽屉外的遮罩上：收起抽屉
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!anyOpen()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < getChildCount(); i++) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).open = false;
            }
            requestLayout();
            invalidate();
        }
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The library keeps gravity and margins when copying from its own or a margin
        // LayoutParams; this stub keeps only width and height.
        return new LayoutParams(p);
    }
}
