/*
 * Draws one string inside a JRect on the Canvas given at construction. The text sits on a filled
 * background box that is exactly the text's width and the given font height. Horizontal and
 * vertical placement come from the bit flags.
 */
package com.eltetia.widget.newchart.table;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 在矩形内按对齐方式画文字 (带底色).
 * 竖直: TOP / BOTTOM, 都没有则居中; 水平: RIGHT / CENTER, 否则靠左.
 * 放不下时从 iLeft 开始画, 保证文字在图内.
 */
public class JDC {
    public static final int I_DT_RIGHT = 2;
    public static final int I_DT_CENTER = 4;
    public static final int I_DT_TOP = 8;
    public static final int I_DT_BOTTOM = 16;

    private Canvas mCanvas;
    private int mFontHeight;
    private Paint mBgPaint = new Paint();

    public JDC(Canvas canvas, int fontHeight) {
        mCanvas = canvas;
        mFontHeight = fontHeight;
        mBgPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Example: for a rect spanning 0 to 100 and a width of 30, CENTER gives x = (0+100-30)/2 = 35.
     * A text 130 wide gives -15, which is clamped to 0. RIGHT is tested before CENTER and TOP
     * before BOTTOM, so RIGHT and TOP win when both flags of a pair are set.
     */
    public void drawFSTableString(String text, JRect rect, int alignFlags, Paint paint, int bgColor) {
        float width = paint.measureText(text);
        float x = rect.iLeft;
        if ((alignFlags & I_DT_RIGHT) != 0) {
            x = Math.max(rect.iLeft, rect.iRight - width);
        } else if ((alignFlags & I_DT_CENTER) != 0) {
            x = Math.max(rect.iLeft, (rect.iLeft + rect.iRight - width) / 2);
        }
        float top;
        if ((alignFlags & I_DT_TOP) != 0) {
            top = rect.iTop;
        } else if ((alignFlags & I_DT_BOTTOM) != 0) {
            top = rect.iBottom - mFontHeight;
        } else {
            top = (rect.iTop + rect.iBottom - mFontHeight) / 2;
        }
        mBgPaint.setColor(bgColor);
        mCanvas.drawRect(x, top, x + width, top + mFontHeight, mBgPaint);
        // The baseline is placed one descent above the box bottom, so the glyphs stay inside the
        // painted box.
        mCanvas.drawText(text, x, top + mFontHeight - paint.descent(), paint);
    }
}
