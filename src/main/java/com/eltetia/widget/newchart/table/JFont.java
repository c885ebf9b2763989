/*
 * Keeps one static Paint shared by all callers. stringWidth measures with whatever Paint setmPaint
 * stored last, by delegating to JMPublicInfo.
 */
package com.eltetia.widget.newchart.table;

import android.graphics.Paint;

import com.eltetia.utils.JMPublicInfo;

/**
 * 用设定的画笔量字符串宽度.
 */
public class JFont {
    private static Paint mPaint;

    public static void setmPaint(Paint paint) {
        mPaint = paint;
    }

    public static int stringWidth(String arg) {
        return JMPublicInfo.stringWidth(arg, mPaint);
    }
}
