// Stand-in for XBanner (com.stx.xhb.xbanner): only the members this app calls.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每个数据一页，页面从 layoutResId 填充并交给 XBannerAdapter 加载；
 * 一次显示一页，左右滑动翻页，自动轮播时每 5 秒翻到下一页
 */
public class XBanner extends RelativeLayout {
    private static final long AUTO_PLAY_TIME = 5000;

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final List<View> mPages = new ArrayList<View>();
    private OnItemClickListener mOnItemClickListener;
    private XBannerAdapter mAdapter;
    private boolean mAutoPlayAble = true;
    private int mCurrent;
    private float mDownX;
    private final int mTouchSlop;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            showPage(mCurrent + 1);
            startAutoPlay();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        // The adapter is used only inside setBannerData, so it must be set before the data or the
        // pages stay unfilled; the library calls it as each page is built, so the order does not
        // matter there.
        mAdapter = adapter;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        startAutoPlay();
    }

    public void setBannerData(int layoutResId, List<?> models) {
        removeAllViews();
        mPages.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            final Object model = models.get(i);
            final View page = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, model, page, position);
                    }
                }
            });
            addView(page);
            mPages.add(page);
            if (mAdapter != null) {
                mAdapter.loadBanner(this, model, page, position);
            }
        }
        showPage(0);
        startAutoPlay();
    }

    private void showPage(int index) {
        if (mPages.isEmpty()) {
            return;
        }
        mCurrent = (index + mPages.size()) % mPages.size();
        for (int i = 0; i < mPages.size(); i++) {
            // Pages switch by visibility with no sliding, where the library scrolls them inside a
            // ViewPager.
            mPages.get(i).setVisibility(i == mCurrent ? VISIBLE : GONE);
        }
    }

    private void startAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlayAble && mPages.size() > 1) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_TIME);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            removeCallbacks(mAutoPlayTask);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // 横向滑动超过 touchSlop 时拦截，由 onTouchEvent 翻页
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop) {
                showPage(dx < 0 ? mCurrent + 1 : mCurrent - 1);
            }
            startAutoPlay();
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }
}
