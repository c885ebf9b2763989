/*
 * Seek bar view that draws a track, a filled part up to the thumb, optional section marks and
 * texts, the thumb, and an optional bubble above it showing the value. All styling comes from
 * attributes read once in the constructor. onMeasure sets the height from trackY, onSizeChanged
 * fixes the track ends mLeft and mRight, and onDraw maps mProgress to the thumb x that touch
 * handling then hit-tests. Drags go through moveTo and applyProgress, which round the value, skip
 * unchanged values, redraw and notify; setProgress and ConfigBuilder.build change the value from
 * code.
 */
package com.eltetia.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.eltetia.kim.R;

/**
 * 带气泡 (sign) 的拖动条: 轨道、进度、分段点、两端/分段文字, 拇指上方的气泡显示 OnValueFormatListener 给出的文字.
 * 代码里 setProgress 也会回调 onProgressChanged (值不变时不回调, 避免在回调里再 setProgress 时循环).
 */
public class SignSeekBar extends View {

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        /**
         * Called when a drag ends, on both ACTION_UP and ACTION_CANCEL, after any snap to a
         * section.
         */
        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        /**
         * Called after each drag ends and after every setProgress call, whether or not the value
         * changed; fromUser tells the two cases apart.
         */
        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public interface OnValueFormatListener {
        /**
         * Supplies the bubble text from the raw float progress; without a formatter the bubble
         * uses formatValue.
         */
        String format(float progress);
    }

    /**
     * The mSectionTextPosition value that draws values under the section marks; any other value
     * draws only the two end texts.
     */
    private static final int POSITION_BELOW_SECTION_MARK = 2;

    /**
     * applyProgress rounds mProgress to a whole number unless isFloatType is set; the constructor
     * and ConfigBuilder.build assign it directly.
     */
    private float mMin, mMax, mProgress;
    private boolean isFloatType;
    private int mTrackSize, mSecondTrackSize, mThumbRadius, mThumbRadiusOnDragging;
    private int mTrackColor, mSecondTrackColor, mThumbColor, mUnusableColor;
    private int mSectionCount;
    private boolean isShowSectionMark, isAutoAdjustSectionMark, isShowSectionText;
    private int mSectionTextSize, mSectionTextColor, mSectionTextPosition, mSectionTextInterval;
    private boolean isShowThumbText;
    private int mThumbTextSize, mThumbTextColor;
    private boolean isTouchToSeek, isSeekBySection;
    private int mSignColor, mSignBorderColor, mSignTextSize, mSignBorderSize, mSignTextColor;
    private boolean isSignShowBorder, isShowSign, isShowThumbShadow;
    private int mTextSpace;
    private String[] mSidesLabels;
    private float mThumbBgAlpha, mThumbRatio;
    private int mSignHeight, mSignWidth, mSignArrowHeight, mSignArrowWidth, mSignRound;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();
    private RectF mRect = new RectF();
    /**
     * mLeft and mRight are the track ends in pixels, set in onSizeChanged. mThumbX is recomputed
     * on each draw and is what a touch-down hit-tests against.
     */
    private float mLeft, mRight, mThumbX;
    private boolean isDragging;
    private OnProgressChangedListener mProgressListener;
    private OnValueFormatListener mValueFormatListener;
    /**
     * Created on first use and then reused; see getConfigBuilder.
     */
    private ConfigBuilder mConfigBuilder;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignSeekBar);
        mMin = a.getFloat(R.styleable.SignSeekBar_ssb_min, 0);
        mMax = a.getFloat(R.styleable.SignSeekBar_ssb_max, 100);
        mProgress = a.getFloat(R.styleable.SignSeekBar_ssb_progress, mMin);
        isFloatType = a.getBoolean(R.styleable.SignSeekBar_ssb_is_float_type, false);
        mTrackSize = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_track_size, dp(2));
        // Sizes default in a chain: at density 2 the track is 4px, the second track 8px, the thumb
        // 12px and the dragging thumb 16px.
        mSecondTrackSize = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_second_track_size, mTrackSize + dp(2));
        mThumbRadius = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_thumb_radius, mSecondTrackSize + dp(2));
        mThumbRadiusOnDragging = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_thumb_radius_on_dragging, mSecondTrackSize * 2);
        mTrackColor = a.getColor(R.styleable.SignSeekBar_ssb_track_color, Color.LTGRAY);
        mSecondTrackColor = a.getColor(R.styleable.SignSeekBar_ssb_second_track_color, 0xFFFF8C00);
        mThumbColor = a.getColor(R.styleable.SignSeekBar_ssb_thumb_color, mSecondTrackColor);
        // At least 1, because the section width and sectionValue divide by it.
        mSectionCount = Math.max(1, a.getInteger(R.styleable.SignSeekBar_ssb_section_count, 10));
        isShowSectionMark = a.getBoolean(R.styleable.SignSeekBar_ssb_show_section_mark, false);
        isAutoAdjustSectionMark = a.getBoolean(R.styleable.SignSeekBar_ssb_auto_adjust_section_mark, false);
        isShowSectionText = a.getBoolean(R.styleable.SignSeekBar_ssb_show_section_text, false);
        mSectionTextSize = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_section_text_size, sp(12));
        mSectionTextColor = a.getColor(R.styleable.SignSeekBar_ssb_section_text_color, mTrackColor);
        mSectionTextPosition = a.getInteger(R.styleable.SignSeekBar_ssb_section_text_position, 1);
        // At least 1 so the section-text loop always moves forward.
        mSectionTextInterval = Math.max(1, a.getInteger(R.styleable.SignSeekBar_ssb_section_text_interval, 1));
        isShowThumbText = a.getBoolean(R.styleable.SignSeekBar_ssb_show_thumb_text, false);
        mThumbTextSize = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_thumb_text_size, sp(12));
        mThumbTextColor = a.getColor(R.styleable.SignSeekBar_ssb_thumb_text_color, mSecondTrackColor);
        isTouchToSeek = a.getBoolean(R.styleable.SignSeekBar_ssb_touch_to_seek, false);
        isSeekBySection = a.getBoolean(R.styleable.SignSeekBar_ssb_seek_by_section, false);
        mSignColor = a.getColor(R.styleable.SignSeekBar_ssb_sign_color, mSecondTrackColor);
        mSignBorderColor = a.getColor(R.styleable.SignSeekBar_ssb_sign_border_color, mSignColor);
        isSignShowBorder = a.getBoolean(R.styleable.SignSeekBar_ssb_sign_show_border, false);
        mSignTextSize = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_sign_text_size, sp(12));
        mSignBorderSize = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_sign_border_size, dp(1));
        mSignTextColor = a.getColor(R.styleable.SignSeekBar_ssb_sign_text_color, Color.WHITE);
        isShowSign = a.getBoolean(R.styleable.SignSeekBar_ssb_show_sign, true);
        mTextSpace = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_text_space, dp(2));
        // Resource id of a string array, resolved after recycle; 0 means no labels.
        int labels = a.getResourceId(R.styleable.SignSeekBar_ssb_sides_labels, 0);
        mThumbBgAlpha = a.getFloat(R.styleable.SignSeekBar_ssb_thumb_bg_alpha, 0.2f);
        mThumbRatio = a.getFloat(R.styleable.SignSeekBar_ssb_thumb_ratio, 0.7f);
        isShowThumbShadow = a.getBoolean(R.styleable.SignSeekBar_ssb_show_thumb_shadow, false);
        mSignHeight = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_sign_height, dp(28));
        mSignWidth = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_sign_width, dp(72));
        mSignArrowHeight = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_sign_arrow_height, dp(4));
        mSignArrowWidth = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_sign_arrow_width, dp(8));
        mSignRound = a.getDimensionPixelSize(R.styleable.SignSeekBar_ssb_sign_round, dp(3));
        mUnusableColor = a.getColor(R.styleable.SignSeekBar_ssb_unusable_color, Color.GRAY);
        a.recycle();
        if (labels != 0) {
            mSidesLabels = getResources().getStringArray(labels);
        }
    }

    private int dp(float v) {
        // Converts dp to pixels, dropping the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private int sp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, getResources().getDisplayMetrics());
    }

    /** 轨道中心线的 y */
    private float trackY() {
        // Leaves room above the line for the large thumb and, when the bubble is shown, for the
        // bubble, its arrow and a gap: at density 2 that is 16 + 56 + 8 + 4 = 84px with no top
        // padding.
        float top = getPaddingTop() + mThumbRadiusOnDragging;
        if (isShowSign) {
            top += mSignHeight + mSignArrowHeight + mTextSpace;
        }
        return top;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height ignores the parent's height spec; the width is whatever resolveSize allows
        // for the suggested minimum.
        int height = (int) trackY() + mThumbRadiusOnDragging + getPaddingBottom();
        if (isShowSectionText || isShowThumbText) {
            // One text band below the track, sized by the larger of the two text sizes: at density
            // 2, 4 + 24 + 4 = 32px.
            height += mTextSpace + Math.max(mSectionTextSize, mThumbTextSize) + mTextSpace;
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 两端留出气泡一半宽, 气泡不出界
        int side = Math.max(mThumbRadiusOnDragging, isShowSign ? mSignWidth / 2 : 0);
        // A 16px dragging thumb and a 144px-wide bubble give side 72, so at width 720 with no
        // padding the track runs from 72 to 648.
        mLeft = getPaddingLeft() + side;
        mRight = w - getPaddingRight() - side;
    }

    private float progressToX(float progress) {
        // An empty or inverted range pins the thumb to the left end instead of dividing by a zero
        // or negative span.
        if (mMax <= mMin) {
            return mLeft;
        }
        // Linear map: with range 0 to 100 and a track from 72 to 648, progress 25 gives 72 + 576 ×
        // 0.25 = 216.
        return mLeft + (mRight - mLeft) * (progress - mMin) / (mMax - mMin);
    }

    private String formatValue(float value) {
        // Float type keeps one decimal by rounding value × 10 (12.345 → 123 → 12.3); otherwise the
        // value is rounded to the nearest whole number.
        return isFloatType ? String.valueOf(Math.round(value * 10) / 10f) : String.valueOf(Math.round(value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = trackY();
        mThumbX = progressToX(mProgress);
        // When disabled, the filled track and the marks it has passed use mUnusableColor.
        int activeColor = isEnabled() ? mSecondTrackColor : mUnusableColor;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(activeColor);
        mPaint.setStrokeWidth(mSecondTrackSize);
        // The filled part is mSecondTrackSize thick and runs from the left end to the thumb; the
        // rest is drawn thinner in the track color.
        canvas.drawLine(mLeft, y, mThumbX, y, mPaint);
        mPaint.setColor(mTrackColor);
        mPaint.setStrokeWidth(mTrackSize);
        canvas.drawLine(mThumbX, y, mRight, y, mPaint);

        float sectionWidth = (mRight - mLeft) / mSectionCount;
        if (isShowSectionMark) {
            // Draws mSectionCount + 1 marks, both ends included, in the filled color up to the
            // thumb.
            for (int i = 0; i <= mSectionCount; i++) {
                float x = mLeft + i * sectionWidth;
                mPaint.setColor(x <= mThumbX ? activeColor : mTrackColor);
                canvas.drawCircle(x, y, mSecondTrackSize, mPaint);
            }
        }

        float textY = y + mThumbRadiusOnDragging + mTextSpace;
        if (isShowSectionText) {
            mPaint.setTextSize(mSectionTextSize);
            mPaint.setColor(mSectionTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // ascent is negative, so this baseline puts the top of the text at textY.
            float baseline = textY - mPaint.ascent();
            if (mSectionTextPosition == POSITION_BELOW_SECTION_MARK) {
                // Every mSectionTextInterval-th mark gets its value: range 0 to 100, 10 sections
                // and interval 2 give the labels 0, 20, 40, 60, 80, 100.
                for (int i = 0; i <= mSectionCount; i += mSectionTextInterval) {
                    float value = mMin + (mMax - mMin) * i / mSectionCount;
                    canvas.drawText(formatValue(value), mLeft + i * sectionWidth, baseline, mPaint);
                }
            } else {
                // The end labels need at least two array entries; otherwise the formatted min and
                // max are shown.
                boolean hasLabels = mSidesLabels != null && mSidesLabels.length > 1;
                canvas.drawText(hasLabels ? mSidesLabels[0] : formatValue(mMin), mLeft, baseline, mPaint);
                canvas.drawText(hasLabels ? mSidesLabels[1] : formatValue(mMax), mRight, baseline, mPaint);
            }
        }

        // The value under the thumb is hidden while dragging.
        if (isShowThumbText && !isDragging) {
            mPaint.setTextSize(mThumbTextSize);
            mPaint.setColor(mThumbTextColor);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(formatValue(mProgress), mThumbX, textY - mPaint.ascent(), mPaint);
        }

        int thumbColor = isEnabled() ? mThumbColor : mUnusableColor;
        if (isShowThumbShadow) {
            mPaint.setColor(thumbColor);
            // setColor replaces the alpha, so the halo's alpha (255 × 0.2 = 51 by default) is set
            // after it, then reset to opaque for the draws that follow.
            mPaint.setAlpha((int) (255 * mThumbBgAlpha));
            canvas.drawCircle(mThumbX, y, mThumbRadiusOnDragging, mPaint);
            mPaint.setAlpha(255);
        }
        mPaint.setColor(thumbColor);
        // While dragging, the thumb radius is mThumbRadiusOnDragging × mThumbRatio, e.g. 16 × 0.7
        // = 11.2px; otherwise it is mThumbRadius.
        float radius = isDragging ? mThumbRadiusOnDragging * mThumbRatio : mThumbRadius;
        canvas.drawCircle(mThumbX, y, radius, mPaint);

        if (isShowSign) {
            // The bubble's arrow tip sits mTextSpace above the top of the large thumb circle.
            drawSign(canvas, y - mThumbRadiusOnDragging - mTextSpace);
        }
    }

    /** 气泡: 圆角框 + 指向拇指的小三角, bottom 为三角尖的 y */
    private void drawSign(Canvas canvas, float bottom) {
        float top = bottom - mSignArrowHeight - mSignHeight;
        // The box is centered on the thumb with the arrow below it; at the track ends, the margin
        // from onSizeChanged keeps it inside the padding.
        mRect.set(mThumbX - mSignWidth / 2f, top, mThumbX + mSignWidth / 2f, top + mSignHeight);
        mPath.reset();
        mPath.addRoundRect(mRect, mSignRound, mSignRound, Path.Direction.CW);
        // The arrow is added to the same path, so one fill and one stroke cover the box and the
        // arrow together.
        mPath.moveTo(mThumbX - mSignArrowWidth / 2f, mRect.bottom);
        mPath.lineTo(mThumbX, bottom);
        mPath.lineTo(mThumbX + mSignArrowWidth / 2f, mRect.bottom);
        mPath.close();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isEnabled() ? mSignColor : mUnusableColor);
        canvas.drawPath(mPath, mPaint);
        if (isSignShowBorder) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mSignBorderSize);
            mPaint.setColor(mSignBorderColor);
            canvas.drawPath(mPath, mPaint);
            // Switches back to FILL for the text and the later draws.
            mPaint.setStyle(Paint.Style.FILL);
        }
        String text = mValueFormatListener != null ? mValueFormatListener.format(mProgress) : formatValue(mProgress);
        mPaint.setTextSize(mSignTextSize);
        mPaint.setColor(mSignTextColor);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent + descent centers the glyphs vertically in the box.
        canvas.drawText(text, mRect.centerX(), mRect.centerY() - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch counts as on the thumb within 2 × the dragging radius in both x and y,
                // e.g. 32px each way for a 16px radius.
                boolean onThumb = Math.abs(event.getX() - mThumbX) <= mThumbRadiusOnDragging * 2
                        && Math.abs(event.getY() - trackY()) <= mThumbRadiusOnDragging * 2;
                // A touch away from the thumb is ignored unless touch-to-seek is on.
                if (!onThumb && !isTouchToSeek) {
                    return false;
                }
                isDragging = true;
                // Stops scrolling parents from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb jumps to the finger right away.
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    moveTo(event.getX());
                }
                // Returning false on the down drops the rest of that gesture, so moves arrive here
                // only after an accepted down.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isDragging) {
                    return false;
                }
                isDragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Snaps to the nearest section on release; applyProgress notifies only if the snap
                // changes the value.
                if (isAutoAdjustSectionMark) {
                    applyProgress(sectionValue(mProgress), true);
                }
                invalidate();
                if (mProgressListener != null) {
                    mProgressListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    mProgressListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        // Clamps x to the track, then maps it back to a value: with a track from 72 to 648 and
        // range 0 to 100, x = 360 gives 100 × 288 / 576 = 50.
        x = Math.max(mLeft, Math.min(mRight, x));
        float progress = mRight > mLeft ? mMin + (mMax - mMin) * (x - mLeft) / (mRight - mLeft) : mMin;
        // Section seeking snaps on every move, not only on release.
        applyProgress(isSeekBySection ? sectionValue(progress) : progress, true);
    }

    /** 最近的分段值 */
    private float sectionValue(float progress) {
        float section = (mMax - mMin) / mSectionCount;
        // Rounds to the nearest multiple of one section's span: range 0 to 100 with 10 sections
        // gives a span of 10, so 47 becomes 50.
        return mMin + Math.round((progress - mMin) / section) * section;
    }

    private void applyProgress(float progress, boolean fromUser) {
        if (!isFloatType) {
            // Rounding happens before the equality check, so once 50 is stored, 49.6 and 50.4 both
            // round to 50 and trigger nothing.
            progress = Math.round(progress);
        }
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        invalidate();
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(this, getProgress(), getProgressFloat(), fromUser);
        }
    }

    public int getProgress() {
        // Returns the stored value rounded to the nearest whole number, for the float type as
        // well.
        return Math.round(mProgress);
    }

    public float getProgressFloat() {
        return mProgress;
    }

    public void setProgress(float progress) {
        // getProgressOnFinally below runs on every call, even when applyProgress made no change.
        applyProgress(progress, false);
        if (mProgressListener != null) {
            mProgressListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), false);
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mProgressListener = listener;
    }

    public void setValueFormatListener(OnValueFormatListener listener) {
        mValueFormatListener = listener;
        // Redraws so the bubble shows text from the new formatter.
        invalidate();
    }

    public ConfigBuilder getConfigBuilder() {
        if (mConfigBuilder == null) {
            mConfigBuilder = new ConfigBuilder();
        }
        // Copies the current values into the builder on every call, so any field not set before
        // build keeps its present value.
        mConfigBuilder.min = mMin;
        mConfigBuilder.max = mMax;
        mConfigBuilder.progress = mProgress;
        return mConfigBuilder;
    }

    /** 一次设定 min / max / progress, build() 后重画 */
    public class ConfigBuilder {
        /**
         * Package-private; filled by getConfigBuilder and the fluent setters.
         */
        float min, max, progress;

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public void build() {
            mMin = min;
            mMax = max;
            // Clamps progress into the new range without rounding it and without calling the
            // listener: min 0, max 50 and progress 80 give 50.
            mProgress = Math.max(min, Math.min(max, progress));
            requestLayout();
            invalidate();
        }
    }
}
