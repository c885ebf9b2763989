package com.eltetia.groupchat.widget;

import android.widget.ImageView;

/**
 * 逐帧动画: 创建即开始, 按间隔用 setBackgroundResource 切换帧 (主线程).
 */
public class FrameAnimation {
    private ImageView mView;
    private int[] mFrames;
    private int mDuration;
    private boolean mLoop;
    private int mIndex;
    private AnimationListener mListener;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            if (mView == null) {
                return;
            }
            mIndex++;
            if (mIndex >= mFrames.length) {
                if (!mLoop) {
                    if (mListener != null) {
                        mListener.onAnimationEnd();
                    }
                    return;
                }
                mIndex = 0;
                if (mListener != null) {
                    mListener.onAnimationRepeat();
                }
            }
            mView.setBackgroundResource(mFrames[mIndex]);
            mView.postDelayed(this, mDuration);
        }
    };

    public FrameAnimation(ImageView view, int[] frameResIds, int duration, boolean loop) {
        mView = view;
        mFrames = frameResIds;
        mDuration = duration;
        mLoop = loop;
        mView.setBackgroundResource(mFrames[0]);
        mView.postDelayed(mNextFrame, mDuration);
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
        listener.onAnimationStart();
    }

    /** 停止并释放; 回调 onAnimationPause 让调用方复位画面 */
    public void release() {
        if (mView != null) {
            mView.removeCallbacks(mNextFrame);
        }
        if (mListener != null) {
            mListener.onAnimationPause();
        }
        mView = null;
        mListener = null;
    }

    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }
}
