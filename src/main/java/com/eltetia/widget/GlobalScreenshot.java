/*
 * Renders the activity's whole window into a new ARGB_8888 bitmap and returns it to the caller.
 */
package com.eltetia.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 截取当前界面.
 */
public class GlobalScreenshot {

    /** 把 decorView 画到一张新 Bitmap 上, 每次调用得到独立的一张 */
    public static Bitmap takeScreenShot(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Before layout the decor size is 0, and createBitmap rejects zero sizes, so each side is
        // at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
