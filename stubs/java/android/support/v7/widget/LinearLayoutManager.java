// Stand-in for recyclerview-v7 LinearLayoutManager (android.support.v7.widget): only the members this
// app calls. Items follow one another along the orientation; GridLayoutManager puts spanCount on a line.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int mOrientation = VERTICAL;
    private boolean mStackFromEnd;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    /** 内容不满一屏时靠末端排。 */
    public void setStackFromEnd(boolean stackFromEnd) {
        mStackFromEnd = stackFromEnd;
        requestLayout();
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.jumpTo(position, offset);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollToItem(position);
    }

    private void requestLayout() {
        if (mRecyclerView != null) {
            mRecyclerView.requestLayout();
        }
    }

    int getSpan() {
        return 1;
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    @Override
    int[] measureChildren(RecyclerView rv, int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        if (getSpan() > 1 && View.MeasureSpec.getMode(crossSpec) != View.MeasureSpec.UNSPECIFIED) {
            // 网格：交叉方向等分成 span 格
            crossSpec = View.MeasureSpec.makeMeasureSpec(
                    (View.MeasureSpec.getSize(crossSpec) - crossPadding) / getSpan(), View.MeasureSpec.EXACTLY);
            crossPadding = 0;
        }
        int mainSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            Rect d = rv.decorInsets(child);
            int h = lp.leftMargin + lp.rightMargin + d.left + d.right;
            int v = lp.topMargin + lp.bottomMargin + d.top + d.bottom;
            if (vertical) {
                child.measure(ViewGroup.getChildMeasureSpec(crossSpec, crossPadding + h, lp.width),
                        ViewGroup.getChildMeasureSpec(mainSpec, v, lp.height));
            } else {
                child.measure(ViewGroup.getChildMeasureSpec(mainSpec, h, lp.width),
                        ViewGroup.getChildMeasureSpec(crossSpec, crossPadding + v, lp.height));
            }
        }
        // Every adapter item is a child here, so measuring and placing walk all items; the library
        // lays out only the items that are visible.
        return place(rv, false);
    }

    @Override
    int[] place(RecyclerView rv, boolean layout) {
        boolean vertical = isVertical();
        int span = getSpan(), n = rv.getChildCount();
        int cell = (vertical ? rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()
                : rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()) / span;
        int[] mainAt = new int[n], crossAt = new int[n];
        int main = 0, line = 0, cross = 0;
        for (int i = 0; i < n; i++) {
            View child = rv.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            Rect d = rv.decorInsets(child);
            int w = lp.leftMargin + d.left + child.getMeasuredWidth() + lp.rightMargin + d.right;
            int h = lp.topMargin + d.top + child.getMeasuredHeight() + lp.bottomMargin + d.bottom;
            // Every span-th item starts a new line, moved past the largest item of the line
            // before. Each item takes exactly one cell, while the library can give an item several
            // cells through a SpanSizeLookup.
            if (i % span == 0) {
                main += line;
                line = 0;
            }
            mainAt[i] = main + (vertical ? lp.topMargin + d.top : lp.leftMargin + d.left);
            crossAt[i] = (i % span) * cell + (vertical ? lp.leftMargin + d.left : lp.topMargin + d.top);
            line = Math.max(line, vertical ? h : w);
            cross = Math.max(cross, vertical ? w : h);
        }
        main += line;
        cross *= Math.min(span, n);
        if (layout) {
            int viewport = vertical ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                    : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
            int shift = (mStackFromEnd ? Math.max(0, viewport - main) : 0) - rv.mScrollOffset;
            for (int i = 0; i < n; i++) {
                View child = rv.getChildAt(i);
                int x = rv.getPaddingLeft() + (vertical ? crossAt[i] : mainAt[i] + shift);
                int y = rv.getPaddingTop() + (vertical ? mainAt[i] + shift : crossAt[i]);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }
        return vertical ? new int[]{cross, main} : new int[]{main, cross};
    }
}
