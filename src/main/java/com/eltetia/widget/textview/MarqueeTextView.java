/*
 * Draws its own text in onDraw and animates it with mTicker, which runs step and redraws every
 * FRAME milliseconds while attached. In titles mode, each title waits, then scrolls left if it is
 * wider than the content area, waits again, and slides up as the next title slides in. mPhase and
 * mPhaseStart drive this cycle. Text set from outside drops the titles, and that text loops
 * sideways when too wide. mSettingTitle lets showTitle call setText without leaving titles mode,
 * and mReadIndex picks a grey color per title.
 */
package com.eltetia.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.eltetia.kim.R;

/**
 * 公告跑马灯. setTitles: 多条标题上下切换, 过长的先横向滚完再切; 已读的标题用浅色;
 * 点击回调当前标题的序号. setText: 单条文字横向循环滚动.
 */
public class MarqueeTextView extends TextView {
    /**
     * Tick period in milliseconds, about 60 ticks a second.
     */
    private static final long FRAME = 16;
    private static final int READ_COLOR = 0xFF999999;
    /**
     * Cycle in titles mode: WAIT_SCROLL, then SCROLL only for text wider than the content area,
     * then WAIT_SWITCH, then SWITCH, which shows the next title and starts over.
     */
    private static final int PHASE_WAIT_SCROLL = 0, PHASE_SCROLL = 1, PHASE_WAIT_SWITCH = 2, PHASE_SWITCH = 3;

    /**
     * The switch value is compared with elapsed milliseconds, so it is the length of the slide.
     * The two intervals are waits in milliseconds. The horizontal values are pixels added to
     * mOffsetX each tick.
     */
    private int mVerticalSwitchSpeed;
    private int mVerticalSwitchInterval;
    private int mHorizontalScrollSpeed;
    private int mHorizontalScrollInterval;
    private int mHorizontalLoopSpeed;

    private String[] mTitles;
    /**
     * Read flags by title index; a null flag or an index past the array counts as unread.
     */
    private Boolean[] mReadIndex;
    private int mIndex;
    private int mPhase;
    /**
     * Time from uptimeMillis when the current phase began; step and onDraw measure elapsed time
     * from it.
     */
    private long mPhaseStart;
    /**
     * Pixels the text is moved left; a negative value starts it to the right of the left padding.
     */
    private float mOffsetX;
    private boolean mSettingTitle;
    /**
     * Stops a second ticker from being posted; it is cleared on detach.
     */
    private boolean mRunning;
    private OnClickCallBack mOnClickCallBack;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            step();
            invalidate();
            postDelayed(this, FRAME);
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        mVerticalSwitchSpeed = a.getInteger(R.styleable.MarqueeTextView_vertical_switch_speed, 500);
        mVerticalSwitchInterval = a.getInteger(R.styleable.MarqueeTextView_vertical_switch_interval, 3000);
        // Default is the display density rounded, so at density 2.75 the text moves (int) 3.25 = 3
        // px per tick.
        mHorizontalScrollSpeed = a.getInteger(R.styleable.MarqueeTextView_horizontal_scroll_speed, (int) (density + 0.5f));
        mHorizontalScrollInterval = a.getInteger(R.styleable.MarqueeTextView_horizontal_scroll_interval, 1000);
        mHorizontalLoopSpeed = a.getInteger(R.styleable.MarqueeTextView_horizontal_loop_speed, (int) (density + 0.5f));
        if (a.hasValue(R.styleable.MarqueeTextView_content_text_size)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.MarqueeTextView_content_text_size, 0));
        }
        if (a.hasValue(R.styleable.MarqueeTextView_content_text_color)) {
            setTextColor(a.getColor(R.styleable.MarqueeTextView_content_text_color, 0));
        }
        String single = a.getString(R.styleable.MarqueeTextView_content_single_text);
        a.recycle();
        if (single != null) {
            setText(single);
        }
        // Only titles mode reports a click; in single-text mode mTitles is null and nothing is
        // called.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitles != null && mOnClickCallBack != null) {
                    mOnClickCallBack.onClick(mIndex);
                }
            }
        });
    }

    /**
     * titles must not be null, because showTitle reads its length.
     */
    public void setTitles(String[] titles) {
        mTitles = titles;
        mIndex = 0;
        showTitle();
        start();
    }

    public void setReadIndex(Boolean[] read) {
        mReadIndex = read;
        invalidate();
    }

    public void setOnClickCallBack(OnClickCallBack callBack) {
        mOnClickCallBack = callBack;
    }

    private void showTitle() {
        // The flag is raised around setText so onTextChanged treats the change as internal and
        // keeps mTitles.
        mSettingTitle = true;
        // An empty array shows empty text, and onDraw then takes its plain-text path.
        setText(mTitles.length > 0 ? mTitles[mIndex] : "");
        mSettingTitle = false;
        mOffsetX = 0;
        mPhase = PHASE_WAIT_SCROLL;
        mPhaseStart = SystemClock.uptimeMillis();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!mSettingTitle) {
            // 外部 setText: 单条循环
            mTitles = null;
            mOffsetX = 0;
            start();
        }
    }

    private void start() {
        // The ticker starts only when attached. onAttachedToWindow calls start again, so text set
        // before attachment begins moving once shown.
        if (!mRunning && isAttachedToWindow()) {
            mRunning = true;
            postDelayed(mTicker, FRAME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mRunning = false;
        removeCallbacks(mTicker);
    }

    private float contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void step() {
        // Measured on every tick from the current text and paint, so changes of text or size take
        // effect at once.
        float textWidth = getPaint().measureText(getText().toString());
        if (mTitles == null) {
            if (textWidth > contentWidth()) {
                mOffsetX += mHorizontalLoopSpeed;
                // Once the text has moved fully off the left, it restarts from just past the right
                // edge. With text 400 px and content 300 px, the offset grows past 400 and jumps
                // to -300.
                if (mOffsetX > textWidth) {
                    mOffsetX = -contentWidth();
                }
            } else {
                mOffsetX = 0;
            }
            return;
        }
        // A single title that fits never needs to scroll or switch, so the cycle stays frozen.
        if (mTitles.length < 2 && textWidth <= contentWidth()) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - mPhaseStart;
        switch (mPhase) {
            case PHASE_WAIT_SCROLL:
                if (elapsed >= mHorizontalScrollInterval) {
                    nextPhase(textWidth > contentWidth() ? PHASE_SCROLL : PHASE_WAIT_SWITCH);
                }
                break;
            case PHASE_SCROLL:
                mOffsetX += mHorizontalScrollSpeed;
                // Scrolling stops when the text's end meets the right padding. With text 500 px
                // and content 300 px it stops at offset 200.
                if (mOffsetX >= textWidth - contentWidth()) {
                    nextPhase(PHASE_WAIT_SWITCH);
                }
                break;
            case PHASE_WAIT_SWITCH:
                if (elapsed >= mVerticalSwitchInterval) {
                    if (mTitles.length < 2) {
                        // 只有一条: 回到开头重新滚
                        mOffsetX = 0;
                        nextPhase(PHASE_WAIT_SCROLL);
                    } else {
                        nextPhase(PHASE_SWITCH);
                    }
                }
                break;
            case PHASE_SWITCH:
                if (elapsed >= mVerticalSwitchSpeed) {
                    // Wraps to the first title after the last; showTitle resets the offset and
                    // starts a new WAIT_SCROLL.
                    mIndex = (mIndex + 1) % mTitles.length;
                    showTitle();
                }
                break;
        }
    }

    private void nextPhase(int phase) {
        mPhase = phase;
        mPhaseStart = SystemClock.uptimeMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Centers the glyph box vertically; ascent is negative, so the baseline lands below
        // centerY by half the text height.
        float baseline = centerY - (paint.ascent() + paint.descent()) / 2;
        float x = getPaddingLeft() - mOffsetX;
        if (mTitles == null || mTitles.length == 0) {
            paint.setColor(getCurrentTextColor());
            canvas.drawText(getText().toString(), x, baseline, paint);
            return;
        }
        float shift = 0;
        if (mPhase == PHASE_SWITCH) {
            // Grows linearly to the full view height over the slide time and is capped there. With
            // height 40, 250 ms into a 500 ms slide gives a shift of 20.
            shift = getHeight() * Math.min(1f, (SystemClock.uptimeMillis() - mPhaseStart) / (float) mVerticalSwitchSpeed);
        }
        drawTitle(canvas, mIndex, x, baseline - shift);
        if (shift > 0) {
            // The next title is drawn one view height below the current one, from the left padding
            // with no offset, so both move up together.
            drawTitle(canvas, (mIndex + 1) % mTitles.length, getPaddingLeft(), baseline - shift + getHeight());
        }
    }

    private void drawTitle(Canvas canvas, int index, float x, float baseline) {
        Paint paint = getPaint();
        boolean read = mReadIndex != null && index < mReadIndex.length && Boolean.TRUE.equals(mReadIndex[index]);
        paint.setColor(read ? READ_COLOR : getCurrentTextColor());
        canvas.drawText(mTitles[index], x, baseline, paint);
    }

    public interface OnClickCallBack {
        void onClick(int index);
    }
}
