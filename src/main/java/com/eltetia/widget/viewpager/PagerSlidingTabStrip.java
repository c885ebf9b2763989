/*
 * Adapts the parent tab strip so it can be set with pixel sizes and color resource ids. It adds
 * two pieces of state: a highlight text color and a flag saying whether the selected tab uses that
 * color. updateTabStyles derives the inherited selectedTabTextColor from those two before the
 * parent restyles the tabs, so each text-related setter stores its value and then calls it. The
 * height setters only write the inherited field and redraw.
 */
package com.eltetia.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TabStripViewPager 等用的标签栏, 在 MPagerSlidingTabStrip 上换成按资源/像素设置的接口.
 */
public class PagerSlidingTabStrip extends MPagerSlidingTabStrip {
    private int lightTextColor;
    /**
     * Defaults to false, so the selected tab is drawn in the normal text color until this is
     * turned on.
     */
    private boolean indicatorTextColor;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the selected color that the parent constructor produced as the highlight default.
        // This must happen before any updateTabStyles call overwrites selectedTabTextColor.
        lightTextColor = selectedTabTextColor;
    }

    @Override
    protected void updateTabStyles() {
        // 不高亮选中标签时, 选中色与普通色相同
        selectedTabTextColor = indicatorTextColor ? lightTextColor : tabTextColor;
        super.updateTabStyles();
    }

    public void setTextSize(int px) {
        // Both sizes get the same value, so the selected tab never changes size.
        tabTextSize = selectedTabTextSize = px;
        updateTabStyles();
    }

    public void setLightTextColorResource(int resId) {
        lightTextColor = getResources().getColor(resId);
        updateTabStyles();
    }

    public void setIndicatorTextColor(boolean indicatorTextColor) {
        this.indicatorTextColor = indicatorTextColor;
        updateTabStyles();
    }

    public void setIndicatorColorResource(int resId) {
        setIndicatorColor(getResources().getColor(resId));
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    /** title 距离指示器左右的间距 */
    public void setIndicatorDividerPadding(int px) {
        setIndicatorPaddingLeftRight(px);
    }

    public void setUnderlineColorResource(int resId) {
        setUnderlineColor(getResources().getColor(resId));
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    public void setTabPaddingLeftRight(int px) {
        tabPadding = px;
    }
}
