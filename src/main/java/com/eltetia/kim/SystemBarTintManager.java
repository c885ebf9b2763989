/*
 * Puts a colored strip the height of the status bar at the top of the window's decor view, reusing
 * a strip found by tag so repeated construction on one page adds it only once; it starts hidden
 * until setStatusBarTintEnabled(true).
 */
package com.eltetia.kim;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏下面垫一块有颜色的View（同一页面只加一次）
 */
public class SystemBarTintManager {

    private static final String TAG_TINT = "status_bar_tint";
    private View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mStatusBarTintView = decor.findViewWithTag(TAG_TINT);
        if (mStatusBarTintView == null) {
            Resources res = activity.getResources();
            // Reads the platform status bar height; if the dimen can't be found the strip gets
            // height 0.
            int id = res.getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
            mStatusBarTintView = new View(activity);
            mStatusBarTintView.setTag(TAG_TINT);
            mStatusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    height, Gravity.TOP));
            mStatusBarTintView.setVisibility(View.GONE);
            // Added as the decor's last child, so it draws above the page content.
            decor.addView(mStatusBarTintView);
        }
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        mStatusBarTintView.setBackgroundResource(res);
    }
}
