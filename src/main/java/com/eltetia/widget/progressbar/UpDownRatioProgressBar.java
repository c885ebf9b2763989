/*
 * Horizontal bar split into a rise-colored left part and a drop-colored right part. setLRatio sets
 * a target, and each onDraw moves the shown ratio toward it by a fixed step. The view keeps
 * requesting frames until the ratio arrives. The step size comes from the speed XML attribute,
 * which defaults to 1 percentage point per frame.
 */
package com.eltetia.widget.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.eltetia.kim.R;

/**
 * 买涨/买跌比例条: 左边涨色, 右边跌色, 按 speed (每帧百分点) 动画到新比例.
 */
public class UpDownRatioProgressBar extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mSpeed = 1f;
    private double mRatio = 0.5;
    private double mTarget = 0.5;

    public UpDownRatioProgressBar(Context context) {
        this(context, null);
    }

    public UpDownRatioProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.upDownRatioProgressBar);
        mSpeed = a.getFloat(R.styleable.upDownRatioProgressBar_speed, mSpeed);
        a.recycle();
    }

    /** ratio: 买涨占比 0..1 */
    public void setLRatio(double ratio) {
        // The value is not clamped. A value outside 0 to 1 places the split outside the view.
        mTarget = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: speed 1 gives a step of 0.01, so moving from 0.5 to 0.8 takes 30 frames. A
        // remaining gap of 0.01 or less snaps straight to the target.
        double step = mSpeed / 100;
        if (Math.abs(mTarget - mRatio) <= step) {
            mRatio = mTarget;
        } else {
            mRatio += mTarget > mRatio ? step : -step;
            // A new frame is requested only while the ratio is still moving.
            postInvalidateOnAnimation();
        }
        float split = (float) (getWidth() * mRatio);
        mPaint.setColor(getResources().getColor(R.color.zfeg_rise_color));
        canvas.drawRect(0, 0, split, getHeight(), mPaint);
        mPaint.setColor(getResources().getColor(R.color.zfeg_drop_color));
        canvas.drawRect(split, 0, getWidth(), getHeight(), mPaint);
    }
}
