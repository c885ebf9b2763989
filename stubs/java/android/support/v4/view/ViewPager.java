// Stand-in for support-v4 ViewPager (android.support.v4.view): only the members this app calls.
// Pages sit side by side, one pager width each; the pager scrolls to the current one. A horizontal
// swipe turns one page.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private static class ItemInfo {
        final Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
    private OnPageChangeListener mOnPageChangeListener;
    private final ArrayList<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<OnPageChangeListener>();
    private boolean mFirstLayout = true;
    private boolean mInLayout;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            update();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * Unlike the library, which animates to the page when smoothScroll is true, this stub ignores
     * smoothScroll and always jumps straight to the page.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem && !mItems.isEmpty()) {
            return;
        }
        boolean selected = item != mCurItem;
        mCurItem = item;
        update();
        if (selected) {
            for (OnPageChangeListener l : listeners()) {
                l.onPageSelected(item);
            }
        }
        if (!mFirstLayout) {
            scrolled();
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            update();
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    /**
     * The library calls the listener set by setOnPageChangeListener before the added listeners;
     * here the added listeners come first and that one last.
     */
    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> list = new ArrayList<OnPageChangeListener>(mOnPageChangeListeners);
        if (mOnPageChangeListener != null) {
            list.add(mOnPageChangeListener);
        }
        return list;
    }

    // 第一次布局前只等布局（页在 onMeasure 里建，正如真的 ViewPager），之后当场补齐页面
    private void update() {
        if (!mFirstLayout) {
            populate();
        }
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /** 建好当前页及左右各 mOffscreenPageLimit 页，销毁其余的页。 */
    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int from = Math.max(0, mCurItem - mOffscreenPageLimit);
        int to = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < from || ii.position > to) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int d = 0; d <= mOffscreenPageLimit; d++) {
            for (int position : new int[]{mCurItem - d, mCurItem + d}) {
                if (position >= from && position <= to && infoForPosition(position) == null) {
                    mItems.add(new ItemInfo(mAdapter.instantiateItem(this, position), position));
                }
            }
        }
        ItemInfo cur = infoForPosition(mCurItem);
        if (cur != null) {
            mAdapter.setPrimaryItem(this, mCurItem, cur.object);
        }
        mAdapter.finishUpdate(this);
    }

    private void dataSetChanged() {
        int count = mAdapter.getCount();
        int newCurItem = mCurItem;
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int position = mAdapter.getItemPosition(ii.object);
            if (position == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else if (position != PagerAdapter.POSITION_UNCHANGED && position != ii.position) {
                if (ii.position == mCurItem) {
                    newCurItem = position;
                }
                ii.position = position;
            }
        }
        mAdapter.finishUpdate(this);
        mCurItem = Math.max(0, Math.min(newCurItem, count - 1));
        update();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // 布局中（onMeasure 里建页）加进来的页不再请求布局
        if (mInLayout) {
            addViewInLayout(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        mInLayout = true;
        populate();
        mInLayout = false;
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            if (ii != null) {
                int left = ii.position * width + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
        scrollTo(mCurItem * width, 0);
        if (mFirstLayout) {
            mFirstLayout = false;
            scrolled();
        }
    }

    /**
     * The library reports fractional offsets while a page moves; this stub reports only the
     * settled page with offset 0, once after the first layout and after setCurrentItem.
     */
    private void scrolled() {
        scrollTo(mCurItem * getWidth(), 0);
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(mCurItem, 0f, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    // 横向划过 touchSlop（且里面没有能横向滚动的子 view）算拖动，抬手时翻到前/后一页
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                        && !canScroll(this, (int) dx, (int) mDownX, (int) mDownY)) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    scrollStateChanged(SCROLL_STATE_DRAGGING);
                }
                break;
            // Unlike the library, the pages do not follow the finger while dragging, and a release
            // turns exactly one page whatever the distance or speed; the state goes from dragging
            // straight to idle, with no SCROLL_STATE_SETTLING report.
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    setCurrentItem(mCurItem + (ev.getX() < mDownX ? 1 : -1));
                    scrollStateChanged(SCROLL_STATE_IDLE);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    scrollStateChanged(SCROLL_STATE_IDLE);
                }
                break;
        }
        return mDragging;
    }

    private void scrollStateChanged(int state) {
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrollStateChanged(state);
        }
    }

    private boolean canScroll(View v, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int sx = x + v.getScrollX(), sy = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View c = group.getChildAt(i);
                if (sx >= c.getLeft() && sx < c.getRight() && sy >= c.getTop() && sy < c.getBottom()
                        && canScroll(c, dx, sx - c.getLeft(), sy - c.getTop())) {
                    return true;
                }
            }
        }
        return v != this && v.canScrollHorizontally(dx < 0 ? 1 : -1);
    }
}
