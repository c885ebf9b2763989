/*
 * Rotates through BulletinRank entries using two HeaderLooperMessageView children stacked in a
 * FrameLayout. setTipList shows the first entry. For two or more entries it schedules mLooper,
 * which fills the hidden child with the next entry and slides it up into view while the shown
 * child slides out. mLooper then swaps the two references and posts itself again after INTERVAL.
 * Attaching restarts the loop and detaching stops it. A click anywhere on the view reports the
 * user name of the entry at mIndex.
 */
package com.eltetia.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.eltetia.api.data.home.BulletinRankInfo;
import com.eltetia.ui.home.header.HeaderLooperMessageView;

import java.util.List;

/**
 * 盈利榜轮播: 两行 HeaderLooperMessageView 交替, 定时向上滑入下一条.
 */
public class LooperMessageView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private HeaderLooperMessageView mCurrent;
    private HeaderLooperMessageView mNext;
    private List<BulletinRankInfo.BulletinRank> mTipList;
    /**
     * Index in mTipList of the entry that mCurrent shows; the click handler reads it.
     */
    private int mIndex;
    private OnItemClickListener mOnItemClickListener;

    private final Runnable mLooper = new Runnable() {
        @Override
        public void run() {
            // Wraps back to the start: with 3 entries the index runs 0, 1, 2, 0.
            mIndex = (mIndex + 1) % mTipList.size();
            mNext.updateView(mTipList.get(mIndex));
            mNext.setVisibility(VISIBLE);
            // Offsets are fractions of each child's own height. The next child comes up from one
            // height below, and the current one leaves to one height above.
            mNext.startAnimation(slide(1f, 0f));
            mCurrent.startAnimation(slide(0f, -1f));
            mCurrent.setVisibility(INVISIBLE);
            // Swapping keeps mCurrent naming the visible child and mNext the hidden one that the
            // next round fills.
            HeaderLooperMessageView t = mCurrent;
            mCurrent = mNext;
            mNext = t;
            postDelayed(this, INTERVAL);
        }
    };

    public LooperMessageView(Context context) {
        this(context, null);
    }

    public LooperMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCurrent = new HeaderLooperMessageView(context);
        mNext = new HeaderLooperMessageView(context);
        mNext.setVisibility(INVISIBLE);
        addView(mCurrent);
        addView(mNext);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mTipList != null && !mTipList.isEmpty()) {
                    mOnItemClickListener.onClick(mTipList.get(mIndex).getUserName());
                }
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(500);
        return anim;
    }

    public void setTipList(List<BulletinRankInfo.BulletinRank> tipList) {
        // Cancels any pending round first, so that replacing the list never leaves two loops
        // running.
        removeCallbacks(mLooper);
        mTipList = tipList;
        mIndex = 0;
        if (tipList == null || tipList.isEmpty()) {
            return;
        }
        mCurrent.updateView(tipList.get(0));
        mCurrent.setVisibility(VISIBLE);
        mNext.setVisibility(INVISIBLE);
        if (tipList.size() > 1) {
            postDelayed(mLooper, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before posting means a re-attach cannot queue a second copy of mLooper.
        removeCallbacks(mLooper);
        if (mTipList != null && mTipList.size() > 1) {
            postDelayed(mLooper, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mLooper);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(String message);
    }
}
