// Stand-in for recyclerview-v7 RecyclerView (android.support.v7.widget): only the members this app calls.
// 每个 adapter 位置一个 item view（ViewHolder 依次复用），由 LayoutManager 排位；滚动就是整体平移这些子 view，
// 所以子 view 的坐标和真的 RecyclerView 一样是相对可见区的。
package android.support.v7.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public static abstract class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<RecyclerView>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : mRecyclerViews) {
                rv.dataChanged();
            }
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int mPosition = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public static class State {
    }

    public static abstract class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static abstract class LayoutManager {
        RecyclerView mRecyclerView;

        boolean isVertical() {
            return true;
        }

        /** 量好所有子 view，返回内容（不含 padding）的 {宽, 高}。 */
        int[] measureChildren(RecyclerView rv, int widthSpec, int heightSpec) {
            return new int[2];
        }

        /** 算出内容的 {宽, 高}；layout 为 true 时同时把子 view 排到位（已减去滚动量）。 */
        int[] place(RecyclerView rv, boolean layout) {
            return new int[2];
        }

        // 基类不会平滑滚动，LinearLayoutManager 会
        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }
    }

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<ItemDecoration>();
    private final ArrayList<ViewHolder> mHolders = new ArrayList<ViewHolder>();
    private final State mState = new State();
    /** 沿主轴已经滚过的距离，和主轴上内容的长度。 */
    int mScrollOffset;
    private int mContentSize;
    private boolean mDataChanged;
    private int mPendingPosition = -1, mPendingOffset = -1;
    private ValueAnimator mScroller;
    private final int mTouchSlop;
    private float mDown, mDownOther, mLast;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        removeAllViews();
        mHolders.clear();
        mScrollOffset = 0;
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        dataChanged();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            layout.mRecyclerView = this;
        }
        mScrollOffset = 0;
        requestLayout();
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        requestLayout();
        invalidate();
    }

    /** 和真的 RecyclerView 一样，数据变了只等下次布局（onMeasure）时再建、绑定各行。 */
    void dataChanged() {
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    /** 已有的 ViewHolder 依次复用，缺的新建、多的拆掉，再逐个按位置重新绑定。 */
    @SuppressWarnings("unchecked")
    void fill() {
        mDataChanged = false;
        int count = mAdapter == null ? 0 : mAdapter.getItemCount();
        while (mHolders.size() > count) {
            removeView(mHolders.remove(mHolders.size() - 1).itemView);
        }
        for (int i = 0; i < count; i++) {
            if (i == mHolders.size()) {
                // The view type is always 0 and one holder is kept per adapter item, each rebound
                // on every data change. The library asks getItemViewType and creates only enough
                // holders to fill the screen.
                ViewHolder holder = mAdapter.onCreateViewHolder(this, 0);
                mHolders.add(holder);
                addView(holder.itemView);
            }
            ViewHolder holder = mHolders.get(i);
            holder.mPosition = i;
            mAdapter.onBindViewHolder(holder, i);
        }
    }

    public int getChildLayoutPosition(View child) {
        for (ViewHolder holder : mHolders) {
            if (holder.itemView == child) {
                return holder.mPosition;
            }
        }
        return -1;
    }

    public void scrollToPosition(int position) {
        jumpTo(position, -1);
    }

    /** 下次布局时滚到 position：offset >= 0 则让它的起点停在 offset 处，否则只滚到它刚好完整可见。 */
    void jumpTo(int position, int offset) {
        mPendingPosition = position;
        mPendingOffset = offset;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    void smoothScrollToItem(int position) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        if (!isLaidOut() || isLayoutRequested()) {
            jumpTo(position, -1);
            return;
        }
        int d = distanceTo(position, -1);
        smoothScrollBy(vertical() ? 0 : d, vertical() ? d : 0);
    }

    public void smoothScrollBy(int dx, int dy) {
        int distance = vertical() ? dy : dx;
        stopScroll();
        if (distance == 0) {
            return;
        }
        // This is always a 250 ms animation, where the library works out the duration from the
        // distance.
        mScroller = ValueAnimator.ofInt(0, distance).setDuration(250);
        mScroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int now = (Integer) animation.getAnimatedValue();
                scrollByOffset(now - done);
                done = now;
            }
        });
        mScroller.start();
    }

    private void stopScroll() {
        if (mScroller != null) {
            mScroller.cancel();
            mScroller = null;
        }
    }

    private boolean vertical() {
        return mLayout == null || mLayout.isVertical();
    }

    private int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int distanceTo(int position, int offset) {
        View child = getChildAt(position);
        int start = vertical() ? child.getTop() - getPaddingTop() : child.getLeft() - getPaddingLeft();
        int end = start + (vertical() ? child.getHeight() : child.getWidth());
        if (offset >= 0) {
            return start - offset;
        }
        if (start < 0) {
            return start;
        }
        return end > viewport() ? Math.min(start, end - viewport()) : 0;
    }

    /** 沿主轴滚动（限在内容范围内），平移所有子 view。 */
    private void scrollByOffset(int delta) {
        int target = Math.max(0, Math.min(mScrollOffset + delta, mContentSize - viewport()));
        int moved = target - mScrollOffset;
        mScrollOffset = target;
        if (moved != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                if (vertical()) {
                    getChildAt(i).offsetTopAndBottom(-moved);
                } else {
                    getChildAt(i).offsetLeftAndRight(-moved);
                }
            }
            invalidate();
        }
    }

    Rect decorInsets(View child) {
        Rect insets = new Rect(), tmp = new Rect();
        for (ItemDecoration decor : mItemDecorations) {
            tmp.setEmpty();
            decor.getItemOffsets(tmp, child, this, mState);
            insets.left += tmp.left;
            insets.top += tmp.top;
            insets.right += tmp.right;
            insets.bottom += tmp.bottom;
        }
        return insets;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mDataChanged) {
            fill();
        }
        if (mLayout == null) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int[] content = mLayout.measureChildren(this, widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(content[0] + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(content[1] + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        int[] content = mLayout.place(this, true);
        mContentSize = vertical() ? content[1] : content[0];
        int delta = 0;
        if (mPendingPosition >= 0 && mPendingPosition < getChildCount()) {
            delta = distanceTo(mPendingPosition, mPendingOffset);
        }
        mPendingPosition = -1;
        scrollByOffset(delta);
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDrawOver(c, this, mState);
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !vertical() && canScrollBy(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return vertical() && canScrollBy(direction);
    }

    private boolean canScrollBy(int direction) {
        return direction > 0 ? mScrollOffset < mContentSize - viewport() : direction < 0 && mScrollOffset > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return mContentSize > viewport();
    }

    // 沿主轴划过 touchSlop 后跟手滚动
    private boolean drag(MotionEvent e) {
        float pos = vertical() ? e.getY() : e.getX(), other = vertical() ? e.getX() : e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                mDown = mLast = pos;
                mDownOther = other;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float d = pos - mDown;
                if (!mDragging && Math.abs(d) > mTouchSlop && Math.abs(d) > Math.abs(other - mDownOther)
                        && canScrollBy(d < 0 ? 1 : -1)) {
                    mDragging = true;
                    mLast = pos;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    int moved = (int) (mLast - pos);
                    scrollByOffset(moved);
                    mLast -= moved;
                }
                break;
            // Lifting the finger only ends the drag, with no fling from the release velocity as in
            // the library.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ViewGroup.MarginLayoutParams ? new LayoutParams((ViewGroup.MarginLayoutParams) p) : new LayoutParams(p);
    }
}
