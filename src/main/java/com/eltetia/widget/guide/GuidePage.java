/*
 * Base for guide screens: each is a FrameLayout that subclasses slide in from the left or the
 * right. Its recordGuideActivity hook does nothing here.
 */
package com.eltetia.widget.guide;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class GuidePage extends FrameLayout {

    /**
     * 从左到右滑入
     */
    public abstract void animLeftIn();

    /**
     * 从右到左滑入
     */
    public abstract void animRightIn();

    public GuidePage(Context context) {
        super(context);
    }

    protected void recordGuideActivity() {
    }

}
