/*
 * Hosts a NELivePlayer on a SurfaceView and exposes it to NEMediaController through
 * MediaPlayerControl. setVideoPath calls openVideo, which replaces any player, wires its
 * callbacks, sets the data source, attaches the surface if one exists and prepares asynchronously;
 * onPrepared then sets mPrepared and runs any start() that arrived early. Surface callbacks attach
 * or detach the display as the surface comes and goes, and release() drops the player, clears both
 * flags and hides the controller.
 */
package com.eltetia.live.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.netease.neliveplayer.sdk.NELivePlayer;

import java.io.IOException;

/**
 * 播放视图: 持有 NELivePlayer, surface 可用时交给播放器显示。点击显示/隐藏控制条。
 */
public class NEVideoView extends SurfaceView implements NEMediaController.MediaPlayerControl {
    /**
     * Info codes compared in onInfo to show and hide the buffering indicator.
     */
    private static final int MEDIA_INFO_BUFFERING_START = 701;
    private static final int MEDIA_INFO_BUFFERING_END = 702;

    private NELivePlayer mPlayer;
    private SurfaceHolder mSurfaceHolder;
    private String mPath;
    private String mMediaType;
    private int mBufferStrategy;
    private boolean mHardwareDecoder;
    private boolean mEnableBackgroundPlay;
    /**
     * True only between onPrepared and the next release(); every query below returns 0 or false
     * while it is false.
     */
    private boolean mPrepared;
    /**
     * A start() that arrived before preparation; consumed once in onPrepared and cleared by
     * pause() and release().
     */
    private boolean mStartWhenPrepared;
    /**
     * Records the user's pause; release() leaves it unchanged.
     */
    private boolean mPaused;
    private NEMediaController mMediaController;
    private View mBufferingIndicator;
    private NELivePlayer.OnErrorListener mOnErrorListener;
    private NELivePlayer.OnPreparedListener mOnPreparedListener;
    private NELivePlayer.OnInfoListener mOnInfoListener;

    public NEVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface and the player can appear in either order: here the display is
                // attached if the player exists, otherwise openVideo attaches the saved holder.
                mSurfaceHolder = holder;
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceHolder = null;
                if (mPlayer != null) {
                    // Only the display is detached here; the player isn't released.
                    mPlayer.setDisplay(null);
                }
            }
        });
    }

    /**
     * 缓冲策略, 打开视频时交给播放器(直播 1, 其他 3)
     */
    public void setBufferStrategy(int bufferStrategy) {
        mBufferStrategy = bufferStrategy;
    }

    public void setHardwareDecoder(boolean enabled) {
        mHardwareDecoder = enabled;
    }

    /**
     * livestream / videoondemand / localaudio; 直播不能拖动进度
     */
    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    public void setEnableBackgroundPlay(boolean enabled) {
        mEnableBackgroundPlay = enabled;
    }

    public boolean isBackgroundPlayEnabled() {
        return mEnableBackgroundPlay;
    }

    public void setMediaController(NEMediaController controller) {
        mMediaController = controller;
        controller.setMediaPlayer(this);
        // getParent() is read now, so calling this before the view is added to a View parent
        // anchors the bar to this view instead.
        controller.setAnchorView(getParent() instanceof View ? (View) getParent() : this);
    }

    /**
     * 缓冲时(info 701 到 702 之间)显示的 View
     */
    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
    }

    public void setOnErrorListener(NELivePlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(NELivePlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(NELivePlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    private void openVideo() {
        // release() also clears mStartWhenPrepared, so a start() requested before a new path is
        // set doesn't carry over to it.
        release();
        mPlayer = new NELivePlayer(getContext());
        mPlayer.setBufferStrategy(mBufferStrategy);
        mPlayer.setHardwareDecoder(mHardwareDecoder);
        mPlayer.setOnPreparedListener(new NELivePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(NELivePlayer mp) {
                mPrepared = true;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
                if (mStartWhenPrepared) {
                    mStartWhenPrepared = false;
                    mp.start();
                }
            }
        });
        mPlayer.setOnInfoListener(new NELivePlayer.OnInfoListener() {
            @Override
            public boolean onInfo(NELivePlayer mp, int what, int extra) {
                if (mBufferingIndicator != null && what == MEDIA_INFO_BUFFERING_START) {
                    mBufferingIndicator.setVisibility(VISIBLE);
                } else if (mBufferingIndicator != null && what == MEDIA_INFO_BUFFERING_END) {
                    mBufferingIndicator.setVisibility(GONE);
                }
                // The indicator is updated whether or not a listener is set; with no listener the
                // info counts as unhandled.
                return mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra);
            }
        });
        mPlayer.setOnErrorListener(new NELivePlayer.OnErrorListener() {
            @Override
            public boolean onError(NELivePlayer mp, int what, int extra) {
                return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
            }
        });
        try {
            mPlayer.setDataSource(mPath);
        } catch (IOException e) {
            // A bad source is reported as an I/O error through the same error listener;
            // prepareAsync is skipped, so the player stays unprepared.
            e.printStackTrace();
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
            return;
        }
        if (mSurfaceHolder != null) {
            mPlayer.setDisplay(mSurfaceHolder);
        }
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mPaused = false;
        // After release() or stopBackgroundPlay() the same path is reopened here.
        if (mPlayer == null && mPath != null) {
            openVideo();
        }
        if (mPrepared) {
            mPlayer.start();
        } else {
            // Preparation is asynchronous, so the start is deferred to onPrepared.
            mStartWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        mPaused = true;
        mStartWhenPrepared = false;
        if (mPrepared) {
            mPlayer.pause();
        }
    }

    /**
     * 是否被用户暂停
     */
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long pos) {
        // Seeks before preparation or on a live stream are dropped silently.
        if (canSeek()) {
            mPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean canSeek() {
        // E.g. a prepared player with media type livestream can't seek; a null type counts as
        // seekable.
        return mPrepared && !"livestream".equals(mMediaType);
    }

    /**
     * 退到后台继续播放, 不再显示画面
     */
    public void enterBackground() {
        // Only the display is detached; the player keeps its state, and a later surfaceCreated
        // attaches the new surface.
        if (mPlayer != null) {
            mPlayer.setDisplay(null);
        }
    }

    /**
     * 停止后台播放并释放播放器, 再 start 时重新打开
     */
    public void stopBackgroundPlay() {
        release();
    }

    public void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Cleared even with no player, so queries report an idle player until the next prepare.
        mPrepared = false;
        mStartWhenPrepared = false;
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Toggles the bar once per touch, on the down event, and only after preparation; returning
        // true keeps the rest of the gesture coming here.
        if (event.getAction() == MotionEvent.ACTION_DOWN && mMediaController != null && mPrepared) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
        }
        return true;
    }
}
