/*
 * Plays a frame-by-frame animation on the main thread by swapping an ImageView's background every
 * duration milliseconds. The constructor posts the first frame; showFrame draws mFrameRes[mIndex]
 * and schedules mNext, which advances the index, wraps or stops at the end, and draws again.
 * mIndex and the handler's queue are the only moving state, and release clears that queue so no
 * further frame or start callback runs.
 */
package com.eltetia.groupchat.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 逐帧动画: 每隔 duration 毫秒把 ImageView 的背景换成下一帧, 创建后即开始
 */
public class FrameAnimation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();

        void onAnimationPause();
    }

    private final ImageView mImageView;
    private final int[] mFrameRes;
    private final int mDuration;
    private final boolean mRepeat;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AnimationListener mListener;
    private int mIndex;

    /**
     * With three frames and repeat on: 0, 1, 2, then index 3 wraps to 0 and onAnimationRepeat
     * fires; without repeat, index 3 fires onAnimationEnd and frame 2 stays shown.
     */
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            mIndex++;
            if (mIndex >= mFrameRes.length) {
                if (!mRepeat) {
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
            showFrame();
        }
    };

    public FrameAnimation(ImageView iv, int[] frameRes, int duration, boolean isRepeat) {
        mImageView = iv;
        mFrameRes = frameRes;
        mDuration = duration;
        mRepeat = isRepeat;
        // 第一帧放到下一轮消息里, 这样创建后设置的监听也能收到开始
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAnimationStart();
                }
                showFrame();
            }
        });
    }

    private void showFrame() {
        mImageView.setBackgroundResource(mFrameRes[mIndex]);
        mHandler.postDelayed(mNext, mDuration);
    }

    public void setAnimationListener(AnimationListener listener) {
        mListener = listener;
    }

    /**
     * 停止并清掉未执行的帧
     */
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        if (mListener != null) {
            mListener.onAnimationPause();
        }
    }
}
