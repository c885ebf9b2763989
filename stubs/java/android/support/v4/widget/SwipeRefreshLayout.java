// Stand-in for support-v4 SwipeRefreshLayout (android.support.v4.widget): only the members this app
// calls. Holds one scrolling child full size; pulling down while the child is at its top past the
// trigger distance shows the spinner and calls onRefresh().
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private int[] mColors = {Color.BLACK};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private final float mTrigger, mRadius;
    private float mDownY, mPull;
    private boolean mPulling;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float dp = getResources().getDisplayMetrics().density;
        mTrigger = 64 * dp;
        mRadius = 10 * dp;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * dp);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /** 只显示或收起转圈，不回调 onRefresh。 */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        invalidate();
    }

    public void setColorSchemeResources(int... colorResIds) {
        mColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            mColors[i] = getResources().getColor(colorResIds[i]);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (getChildCount() > 0) {
            int pad = getPaddingTop() + getPaddingBottom();
            boolean wrap = getLayoutParams() != null && getLayoutParams().height == LayoutParams.WRAP_CONTENT;
            getChildAt(0).measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    wrap ? getChildMeasureSpec(heightMeasureSpec, pad, LayoutParams.WRAP_CONTENT)
                            : MeasureSpec.makeMeasureSpec(getMeasuredHeight() - pad, MeasureSpec.EXACTLY));
            // The library measures its child to the layout's own height from the spec even for
            // wrap_content; this stub shrinks to the child's height plus padding.
            if (wrap) {
                // 高度随内容（wrap_content）
                setMeasuredDimension(getMeasuredWidth(), getChildAt(0).getMeasuredHeight() + pad);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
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

    // 子 view 已在顶端、又向下拉过 touchSlop 时接管手势；松手时拉够了就开始刷新
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // The library also ignores the pull when the layout is disabled; this stub does
                // not check isEnabled.
                if (!mPulling && !mRefreshing && dy > mTouchSlop
                        && (getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1))) {
                    mPulling = true;
                }
                if (mPulling) {
                    mPull = dy;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling && ev.getActionMasked() == MotionEvent.ACTION_UP && mPull > mTrigger) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                mPulling = false;
                mPull = 0;
                invalidate();
                break;
        }
        return mPulling;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRefreshing || mPulling) {
            // 顶部居中的转圈：拉动时随手下移，圆弧随拉动距离变长
            float cy = getPaddingTop() + (mRefreshing ? mTrigger / 2 : Math.min(mPull, mTrigger) / 2);
            float sweep = mRefreshing ? 270 : 270 * Math.min(1f, mPull / mTrigger);
            // The library cycles through all scheme colors and spins the arc; this stub draws a
            // still arc in the first color only.
            mPaint.setColor(mColors[0]);
            RectF oval = new RectF(getWidth() / 2f - mRadius, cy - mRadius, getWidth() / 2f + mRadius, cy + mRadius);
            canvas.drawArc(oval, -90, sweep, false, mPaint);
        }
    }
}
