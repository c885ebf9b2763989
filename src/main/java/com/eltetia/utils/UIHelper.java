/*
 * Converts dp to pixels, reads the screen size, and picks rise and fall colors by the sign of a
 * value from the application context's resources.
 */
package com.eltetia.utils;

import android.content.Context;

import com.eltetia.kim.R;
import com.eltetia.kim.STApplication;

/**
 * 尺寸换算、涨跌颜色
 */
public class UIHelper {

    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5 + 0.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenPixWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenPixHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static int color(int id) {
        // Colors come from the application context, not the caller's, so they follow the
        // application's resources.
        return STApplication.getContext().getResources().getColor(id);
    }

    /**
     * 文字颜色：涨红、跌绿、平为主字色
     */
    public static int getRistDropColor(double value) {
        return value > 0 ? color(R.color.rise_color) : value < 0 ? color(R.color.drop_color) : color(R.color.font_main);
    }

    /**
     * 报价闪烁的半透明底色，平时透明
     */
    public static int getRistDropColorTrans(double value) {
        return value > 0 ? color(R.color.zfeg_rise_color_tran)
                : value < 0 ? color(R.color.zfeg_drop_color_tran) : color(R.color.transparent);
    }

    /**
     * 背景色：涨为红，其余为绿（同状态栏）
     */
    public static int getRistDropStopColor(double value) {
        // Unlike the two methods above, zero falls into the drop color here.
        return value > 0 ? color(R.color.rise_color) : color(R.color.drop_color);
    }
}
