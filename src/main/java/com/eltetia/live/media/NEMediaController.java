/*
 * Builds a playback bar in code and shows it in a PopupWindow over the bottom of an anchor view,
 * driving a MediaPlayerControl. show() opens the popup, starts a once-a-second progress refresh
 * and restarts a 3 second hide timer; hide() cancels both and dismisses. setMediaPlayer and
 * setAnchorView must be called first, since show() does nothing while either is null.
 */
package com.eltetia.live.media;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * 播放控制条: 暂停/播放、进度(直播不能拖动)、时间。显示在锚点 View 的底部, 3 秒后自动隐藏。
 */
public class NEMediaController extends FrameLayout {
    private static final int DEFAULT_TIMEOUT = 3000;
    /**
     * Seek bar resolution: the bar runs 0..1000 and maps proportionally onto the player's
     * duration.
     */
    private static final int SEEK_MAX = 1000;

    /** 控制条所在的弹窗, 页面销毁时要 dismiss */
    public PopupWindow mWindow;

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }

    /**
     * 被控制的播放器(NEVideoView)
     */
    public interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean canSeek();
    }

    private MediaPlayerControl mPlayer;
    private View mAnchor;
    private boolean mShowing;
    private final ImageButton mPauseButton;
    private final SeekBar mProgress;
    private final TextView mTime;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Reposts itself every second only while mShowing is true; hide() also removes any pending
     * post.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mShowing) {
                postDelayed(this, 1000);
            }
        }
    };

    public NEMediaController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        mPauseButton = new ImageButton(context);
        mPauseButton.setBackgroundColor(Color.TRANSPARENT);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                // Showing again after a toggle restarts the hide timer and redraws the button
                // icon.
                show();
            }
        });
        mProgress = new SeekBar(context);
        mProgress.setMax(SEEK_MAX);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // E.g. progress 500 on a 120000 ms duration seeks to 120000 * 500 / 1000 =
                    // 60000 ms.
                    mPlayer.seekTo(mPlayer.getDuration() * progress / SEEK_MAX);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                show();
            }
        });
        mTime = new TextView(context);
        mTime.setTextColor(Color.WHITE);
        bar.addView(mPauseButton);
        bar.addView(mProgress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mTime);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    public void setAnchorView(View view) {
        mAnchor = view;
    }

    /**
     * 显示控制条, 3 秒后自动隐藏
     */
    public void show() {
        // A null window token means the anchor isn't attached yet, and a popup can't be shown
        // against it.
        if (mPlayer == null || mAnchor == null || mAnchor.getWindowToken() == null) {
            return;
        }
        if (!mShowing) {
            // Measured at the anchor's width so getMeasuredHeight is known before the popup is
            // placed.
            measure(MeasureSpec.makeMeasureSpec(mAnchor.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
            mWindow.setWidth(mAnchor.getWidth());
            // showAsDropDown places the popup below the anchor; the negative y offset of its own
            // height pulls it up to cover the anchor's bottom edge.
            mWindow.showAsDropDown(mAnchor, 0, -getMeasuredHeight());
            mShowing = true;
            post(mProgressRunnable);
        }
        // Removing first means each call pushes the hide back a full 3 seconds.
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, DEFAULT_TIMEOUT);
        updateProgress();
    }

    public void hide() {
        if (mShowing) {
            mShowing = false;
            removeCallbacks(mHideRunnable);
            removeCallbacks(mProgressRunnable);
            mWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    private void updateProgress() {
        long duration = mPlayer.getDuration();
        long position = mPlayer.getCurrentPosition();
        mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mProgress.setEnabled(mPlayer.canSeek());
        // E.g. position 30000 ms of 120000 ms gives 30000 * 1000 / 120000 = 250; a zero duration,
        // as before prepare, gives 0.
        mProgress.setProgress(duration > 0 ? (int) (position * SEEK_MAX / duration) : 0);
        mTime.setText(duration > 0 ? formatTime(position) + "/" + formatTime(duration) : formatTime(position));
    }

    /**
     * Whole seconds only: 125999 ms gives 125 s, shown as 02:05; minutes aren't capped at 59, so
     * 3725 s shows as 62:05.
     */
    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
