/*
 * Vertical layout with a hidden header above a content view supplied by the subclass, plus touch
 * handling that turns a downward drag at the content's top into a refresh. onInterceptTouchEvent
 * watches for the start of a pull and takes over the gesture. onTouchEvent grows the header by
 * half the finger travel. Releasing past the header height calls setRefreshing, which notifies the
 * listener, and the caller hides the header again with onRefreshComplete. While mRefreshing is
 * set, no new pull can start.
 */
package com.eltetia.widget.refresh.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetia.kim.R;

/**
 * 下拉刷新基类: 顶部刷新头 + 可刷新的 view T.
 * 到顶后下拉超过刷新头高度松手即刷新; setRefreshing 从代码进入刷新, 每次调用回调一次 onRefresh.
 */
public abstract class RefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, MANUAL_REFRESH_ONLY
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(RefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private LinearLayout mHeader;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;
    /**
     * 50dp in pixels: the header's height while refreshing, and the pull distance needed to
     * trigger a refresh.
     */
    private int mHeaderHeight;
    private int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    /**
     * True from the moment a pull is recognized until the finger lifts or the gesture is
     * cancelled.
     */
    private boolean mBeingDragged;
    private float mInitialX, mInitialY;
    /**
     * Current pull distance in pixels, half the finger travel; read on release and then reset to
     * 0.
     */
    private int mPull;

    public RefreshBase(Context context) {
        this(context, null);
    }

    public RefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (50 * getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
            int mode = a.getInt(R.styleable.PullToRefresh_ptrMode, 1);
            // Attribute value 0 gives DISABLED, 4 gives MANUAL_REFRESH_ONLY, and every other
            // value, including the default 1, gives PULL_FROM_START.
            mMode = mode == 0 ? Mode.DISABLED : mode == 4 ? Mode.MANUAL_REFRESH_ONLY : Mode.PULL_FROM_START;
            a.recycle();
        }

        mHeader = new LinearLayout(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeader.addView(mHeaderProgress);
        mHeaderText = new TextView(context);
        mHeaderText.setPadding(mHeaderHeight / 5, 0, 0, 0);
        mHeader.addView(mHeaderText);
        mHeader.setVisibility(GONE);
        // The header is the first child and stays GONE until a pull or a refresh shows it, which
        // pushes the content down.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));

        // Called from this constructor, so subclass instance fields are not yet initialized when
        // it runs.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the content take all the space below the header.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 内容是否已在顶部, 可以开始下拉 */
    protected abstract boolean isReadyForPull();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public void setMode(Mode mode) {
        mMode = mode;
        if (mode == Mode.DISABLED) {
            mHeader.setVisibility(GONE);
        }
    }

    public Mode getMode() {
        return mMode;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean doScroll) {
        // Every call notifies the listener, even when a refresh is already running.
        mRefreshing = true;
        mBeingDragged = false;
        // MANUAL_REFRESH_ONLY also shows the header here; that mode blocks only the touch gesture.
        if (doScroll && mMode != Mode.DISABLED) {
            showHeader(mHeaderHeight, "正在刷新...", true);
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    private void showHeader(int height, String text, boolean progress) {
        mHeader.getLayoutParams().height = height;
        mHeaderText.setText(text);
        mHeaderProgress.setVisibility(progress ? VISIBLE : GONE);
        mHeader.setVisibility(VISIBLE);
        mHeader.requestLayout();
    }

    private boolean canPull() {
        // Gestures need PULL_FROM_START, so in MANUAL_REFRESH_ONLY a refresh can only be started
        // from code.
        return mMode == Mode.PULL_FROM_START && !mRefreshing;
    }

    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mInitialY;
        // A pull starts when the finger has moved down more than the touch slop, more vertically
        // than horizontally, and the content is at its top.
        if (!mBeingDragged && dy > mTouchSlop && dy > Math.abs(ev.getX() - mInitialX) && isReadyForPull()) {
            // Resetting the start point makes the pull count from here, so the header does not
            // jump by the slop.
            mInitialY = ev.getY();
            mBeingDragged = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        // Returning true once a pull starts takes the rest of the gesture away from the child
        // view.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialX = ev.getX();
                mInitialY = ev.getY();
                // This view keeps receiving the gesture only when the content is already at its
                // top.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkStartDrag(ev);
                    return true;
                }
                // 阻尼: 手指移动一半
                mPull = (int) Math.max(0, (ev.getY() - mInitialY) / 2);
                // With 50dp at density 2 (100px), a 140px drag gives mPull 70 and the text 下拉刷新,
                // and a 200px drag gives 100 and 松开刷新. The header height stays at 1px or more.
                showHeader(Math.max(1, mPull), mPull >= mHeaderHeight ? "松开刷新" : "下拉刷新", false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mBeingDragged) {
                    return false;
                }
                mBeingDragged = false;
                // Only a real ACTION_UP past the full header height refreshes; a cancel or a
                // shorter pull just hides the header.
                if (mPull >= mHeaderHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    setRefreshing(true);
                } else {
                    mHeader.setVisibility(GONE);
                }
                mPull = 0;
                return true;
        }
        return false;
    }
}
