// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.sdk.NELivePlayer).
package com.netease.neliveplayer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 播放器：这里没有解码设备，只走 prepare / start / pause / stop / release 的流程并回调监听，
 * 不往 surface 上画。prepareAsync 之后回调 onPrepared，首次 start 之后回调 onInfo(3) 表示首帧已显示
 */
public class NELivePlayer {
    public static final int NELP_FIRST_VIDEO_RENDERED = 3;

    public interface OnPreparedListener {
        void onPrepared(NELivePlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(NELivePlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(NELivePlayer mp, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(NELivePlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(NELivePlayer mp, int percent);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(NELivePlayer mp, int width, int height, int sarNum, int sarDen);
    }

    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, STARTED = 3, PAUSED = 4, STOPPED = 5, RELEASED = 6;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mState = IDLE;
    private String mPath;
    private boolean mRendered;
    private long mPosition;
    private long mStartedAt;
    private OnPreparedListener mOnPreparedListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    public NELivePlayer(Context context) {
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.length() == 0) {
            throw new IOException("empty data source");
        }
        mPath = path;
    }

    /** 没有解码输出，不往 surface 画 */
    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * The surface is ignored, so no video is ever drawn, unlike the SDK player, which renders the
     * decoded stream into it.
     */
    public void setSurface(Surface surface) {
    }

    public void setBufferStrategy(int strategy) {
    }

    public void setHardwareDecoder(boolean hardware) {
    }

    public void prepareAsync() {
        if (mPath == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(NELivePlayer.this, -1, 0);
                    }
                }
            });
            return;
        }
        mState = PREPARING;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState != PREPARING) {
                    return;
                }
                mState = PREPARED;
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(NELivePlayer.this, 100);
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(NELivePlayer.this);
                }
            }
        });
    }

    public void start() {
        if (mState != PREPARED && mState != PAUSED) {
            return;
        }
        mState = STARTED;
        mStartedAt = SystemClock.uptimeMillis();
        if (!mRendered) {
            mRendered = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnInfoListener != null) {
                        mOnInfoListener.onInfo(NELivePlayer.this, NELP_FIRST_VIDEO_RENDERED, 0);
                    }
                }
            });
        }
    }

    public void pause() {
        if (mState == STARTED) {
            mPosition = getCurrentPosition();
            mState = PAUSED;
        }
    }

    public void stop() {
        if (mState != IDLE && mState != RELEASED) {
            mPosition = getCurrentPosition();
            mState = STOPPED;
        }
    }

    public void release() {
        mState = RELEASED;
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return mState == STARTED;
    }

    /** 直播流没有时长，为 0 */
    public long getDuration() {
        return 0;
    }

    /** 已播放的毫秒数 */
    public long getCurrentPosition() {
        return mState == STARTED ? mPosition + SystemClock.uptimeMillis() - mStartedAt : mPosition;
    }

    public void seekTo(long msec) {
        mPosition = msec;
        mStartedAt = SystemClock.uptimeMillis();
    }

    public int getVideoWidth() {
        // Width and height are fixed at 0 here because nothing is decoded, whereas a real player
        // reports the stream's size once it is known.
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        mOnInfoListener = l;
    }

    /** 没有片尾，不会回调 */
    public void setOnCompletionListener(OnCompletionListener l) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    /** 没有解码出画面，不知道尺寸，不会回调 */
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
    }
}
