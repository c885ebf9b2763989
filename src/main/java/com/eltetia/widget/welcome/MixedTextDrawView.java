/*
 * Draws an optional icon and one line of text as a single view: icon above text, or icon to the
 * left in mode 1. The constructor reads all attributes once and then hands the checked state to
 * notifyMixedTextDraw, which swaps the background and requests layout and redraw. onMeasure and
 * onDraw each pick the normal or light icon, size and color from that flag through icon() and
 * applyPaint(), so both compute the same content box. Gravity moves the box only vertically;
 * horizontally it is always centred.
 */
package com.eltetia.widget.welcome;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.eltetia.kim.R;

/**
 * 底部导航的一项: 图标 + 文字. notifyMixedTextDraw(true) 换成 "Light" (选中) 的图标、文字颜色、字号和背景.
 * mixedMode 1 图标在文字左边, 其他为图标在上.
 */
public class MixedTextDrawView extends View {
    private static final int MODE_LEFT = 1;

    /**
     * Each light drawable or background falls back to its normal counterpart when it is null.
     */
    private Drawable mBackground, mBackgroundLight, mDrawable, mDrawableLight;
    private String mText;
    private int mTextColor, mTextColorLight;
    private float mTextSize, mTextSizeLight;
    private float mDrawablePadding;
    private int mMixedMode;
    private int mGravity;
    private float mTextFixY;
    private boolean mChecked;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MixedTextDrawView(Context context) {
        this(context, null);
    }

    public MixedTextDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default text size is 11 sp in pixels, for example 22 px at density 2.
        float defTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MixedTextDraw);
        mBackground = a.getDrawable(R.styleable.MixedTextDraw_background);
        mBackgroundLight = a.getDrawable(R.styleable.MixedTextDraw_backgroundLight);
        mText = a.getString(R.styleable.MixedTextDraw_text);
        mTextColor = a.getColor(R.styleable.MixedTextDraw_textColor, 0xFF666666);
        // The light color and the light size below both default to their normal values. Without
        // the light attributes, checking the view leaves the text unchanged.
        mTextColorLight = a.getColor(R.styleable.MixedTextDraw_textColorLight, mTextColor);
        mTextSize = dimen(a, R.styleable.MixedTextDraw_textSize, defTextSize);
        mTextSizeLight = dimen(a, R.styleable.MixedTextDraw_textSizeLight, mTextSize);
        mChecked = a.getBoolean(R.styleable.MixedTextDraw_checked, false);
        mDrawable = a.getDrawable(R.styleable.MixedTextDraw_drawable);
        mDrawableLight = a.getDrawable(R.styleable.MixedTextDraw_drawableLight);
        mDrawablePadding = dimen(a, R.styleable.MixedTextDraw_drawablePadding, 0);
        mMixedMode = a.getInt(R.styleable.MixedTextDraw_mixedMode, 0);
        // Each padding attribute overrides the standard padding only when present. Otherwise dimen
        // returns the view's current padding.
        setPadding((int) dimen(a, R.styleable.MixedTextDraw_paddingLeft, getPaddingLeft()),
                (int) dimen(a, R.styleable.MixedTextDraw_paddingTop, getPaddingTop()),
                (int) dimen(a, R.styleable.MixedTextDraw_paddingRight, getPaddingRight()),
                (int) dimen(a, R.styleable.MixedTextDraw_paddingBottom, getPaddingBottom()));
        if (a.getBoolean(R.styleable.MixedTextDraw_mixedFontShadow, false)) {
            mPaint.setShadowLayer(2, 1, 1, 0x66000000);
        }
        mGravity = a.getInt(R.styleable.MixedTextDraw_gravity, Gravity.CENTER);
        mTextFixY = dimen(a, R.styleable.MixedTextDraw_mixedTextFixy, 0);
        // Recycling must come after the last read from the array.
        a.recycle();
        // Replaces a missing text with an empty string so that measureText and drawText always get
        // a string.
        if (mText == null) {
            mText = "";
        }
        // Applies the initial checked state, including the background, through the same path
        // callers use.
        notifyMixedTextDraw(mChecked);
    }

    /** 按值的实际类型读尺寸, 兼容 dimension / float / integer 声明 */
    private float dimen(TypedArray a, int index, float def) {
        // peekValue gives null for an absent attribute, which yields the default. A dimension is
        // converted through display metrics (4dp at density 2 gives 8). A float is returned as is.
        // Any other type returns its raw data, so an integer 6 is taken as 6 px.
        TypedValue v = a.peekValue(index);
        if (v == null) {
            return def;
        }
        if (v.type == TypedValue.TYPE_DIMENSION) {
            return v.getDimension(getResources().getDisplayMetrics());
        }
        if (v.type == TypedValue.TYPE_FLOAT) {
            return v.getFloat();
        }
        return v.data;
    }

    public void notifyMixedTextDraw(boolean selected) {
        mChecked = selected;
        Drawable bg = selected && mBackgroundLight != null ? mBackgroundLight : mBackground;
        // Leaves the background alone when neither background attribute was set. If only the light
        // one exists, unchecking sets a null background.
        if (bg != null || mBackgroundLight != null) {
            setBackground(bg);
        }
        // Layout is requested as well as a redraw, because the light size or icon can change the
        // measured size.
        requestLayout();
        invalidate();
    }

    private Drawable icon() {
        return mChecked && mDrawableLight != null ? mDrawableLight : mDrawable;
    }

    private void applyPaint() {
        mPaint.setTextSize(mChecked ? mTextSizeLight : mTextSize);
        mPaint.setColor(mChecked ? mTextColorLight : mTextColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        applyPaint();
        Drawable d = icon();
        int iw = d == null ? 0 : d.getIntrinsicWidth();
        int ih = d == null ? 0 : d.getIntrinsicHeight();
        float tw = mPaint.measureText(mText);
        float th = mPaint.descent() - mPaint.ascent();
        float w, h;
        // Example with a 24x24 icon, padding 4 and text 30 wide by 14 tall: mode 1 gives 58 by 24,
        // and the stacked mode gives 30 by 42.
        if (mMixedMode == MODE_LEFT) {
            w = iw + mDrawablePadding + tw;
            h = Math.max(ih, th);
        } else {
            w = Math.max(iw, tw);
            h = ih + mDrawablePadding + th;
        }
        // The size is rounded up before padding is added. resolveSize then keeps it within the
        // spec: an exact spec wins, and an at-most spec takes the smaller value.
        setMeasuredDimension(
                resolveSize((int) Math.ceil(w) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(h) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        applyPaint();
        Drawable d = icon();
        int iw = d == null ? 0 : d.getIntrinsicWidth();
        int ih = d == null ? 0 : d.getIntrinsicHeight();
        float tw = mPaint.measureText(mText);
        float th = mPaint.descent() - mPaint.ascent();
        boolean left = mMixedMode == MODE_LEFT;
        // The box is recomputed here rather than cached, because the size actually given to the
        // view can differ from the measured size.
        float contentW = left ? iw + mDrawablePadding + tw : Math.max(iw, tw);
        float contentH = left ? Math.max(ih, th) : ih + mDrawablePadding + th;
        float innerW = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centres the box in the area inside the padding. If the view is smaller than the content,
        // the offset goes negative and the content spills over the padding.
        float x = getPaddingLeft() + (innerW - contentW) / 2;
        float y = getPaddingTop() + (innerH - contentH) / 2;
        // Only TOP and BOTTOM change the position; every other vertical value keeps the box
        // centred.
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            y = getPaddingTop();
        } else if (vertical == Gravity.BOTTOM) {
            y = getHeight() - getPaddingBottom() - contentH;
        }
        float textX, textTop;
        if (left) {
            if (d != null) {
                // In mode 1 the icon and the text are each centred vertically within the box
                // height.
                int iy = (int) (y + (contentH - ih) / 2);
                d.setBounds((int) x, iy, (int) x + iw, iy + ih);
                d.draw(canvas);
            }
            textX = x + iw + mDrawablePadding;
            textTop = y + (contentH - th) / 2;
        } else {
            if (d != null) {
                int ix = (int) (x + (contentW - iw) / 2);
                d.setBounds(ix, (int) y, ix + iw, (int) y + ih);
                d.draw(canvas);
            }
            // In the stacked mode the text is centred horizontally under the icon.
            textX = x + (contentW - tw) / 2;
            textTop = y + ih + mDrawablePadding;
        }
        // mixedTextFixy: 文字基线固定在该 y
        float baseline = mTextFixY > 0 ? mTextFixY : textTop - mPaint.ascent();
        canvas.drawText(mText, textX, baseline, mPaint);
    }
}
