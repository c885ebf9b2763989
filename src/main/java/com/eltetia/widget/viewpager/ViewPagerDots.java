/*
 * Shows a ViewPager of plain views with a row of dot indicators that follows the current page. One
 * adapter is created in init over the arrayList field, so setAdapter changes pages by refilling
 * that list and notifying the adapter, not by replacing the adapter. initDots rebuilds one dot per
 * page, and onPageSelected moves the lit dot through setCurrentDot. The lit and default drawables
 * can be swapped at any time, and the dots are repainted at once.
 */
package com.eltetia.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.viewpager.ViewPagerAdapter;
import com.eltetia.utils.UIHelper;

import java.util.ArrayList;

/**
 * viewPager dots
 */

public class ViewPagerDots extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private ViewPager vp;
    private LinearLayout dotsPage;
    private ViewPagerAdapter adapter;
    private int dotDrawDefault = R.drawable.icon_dots_default;
    private int dotDrawLight = R.drawable.icon_dots_light;
    /**
     * This list is owned by the adapter for the lifetime of the view. Only its contents change.
     */
    private ArrayList<View> arrayList = new ArrayList<>();

    public ViewPagerDots(Context context) {
        super(context);
        init();
    }

    public ViewPagerDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerDots(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_viewpager_dots, this);
        vp = (ViewPager) findViewById(R.id.view_dots_pager);
        dotsPage = (LinearLayout) findViewById(R.id.dots_pager_layout);
        adapter = new ViewPagerAdapter(arrayList, null);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(this);
    }

    // 初始化小圆点
    private void initDots() {
        // Clears the old dots first, so the count always matches the adapter after a data change.
        dotsPage.removeAllViews();
        int paddingImage = UIHelper.dipToPx(getContext(), 4);
        for (int i = 0; i < vp.getAdapter().getCount(); i++) {
            ImageView dotItem = new ImageView(getContext());
            dotItem.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            dotItem.setScaleType(ImageView.ScaleType.MATRIX);
            dotItem.setPadding(paddingImage, paddingImage, paddingImage, paddingImage);
            // Lights dot 0 to start. setAdapter then moves the light by selecting the requested
            // page, and each dot stores its index as a tag.
            dotItem.setImageResource(i == 0 ? dotDrawLight : dotDrawDefault);
            dotItem.setTag(i);
            dotsPage.addView(dotItem);
        }
    }

    // 设置选中的小圆点
    private void setCurrentDot(int positon) {
        // Ignores positions outside the adapter's range. For example, with 3 pages, a position of
        // -1 or 3 leaves the dots unchanged.
        if (positon < 0 || positon > vp.getAdapter().getCount() - 1 || dotsPage == null) {
            return;
        }
        for (int i = 0; i < dotsPage.getChildCount(); i++) {
            ImageView iv = (ImageView) dotsPage.getChildAt(i);
            iv.setImageResource(i == positon ? dotDrawLight : dotDrawDefault);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        setCurrentDot(arg0);
    }

    public void setAdapter(ArrayList<View> arrayList) {
        setAdapter(arrayList, 0);
    }

    /**
     * A null or empty list is ignored, so the previous pages and dots stay. The adapter is
     * notified before initDots because the dot count is read from the adapter. Selecting the item
     * last lets onPageSelected light the right dot. For example, 3 views with currentItem 2 build
     * dots with 0 lit, then the page change lights dot 2.
     */
    public void setAdapter(ArrayList<View> arrayList, int currentItem) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        this.arrayList.clear();
        this.arrayList.addAll(arrayList);
        adapter.notifyDataSetChanged();
        initDots();
        vp.setCurrentItem(currentItem);
    }

    public void setCurrentItem(int currentItem) {
        vp.setCurrentItem(currentItem);
    }

    /**
     * Repaints immediately with the current item, so the new lit drawable is visible without
     * waiting for a page change.
     */
    public void setDotsLightDrawable(int resId) {
        this.dotDrawLight = resId;
        setCurrentDot(vp.getCurrentItem());
    }

    public void setDotsDefaultDrawable(int resId) {
        this.dotDrawDefault = resId;
        setCurrentDot(vp.getCurrentItem());
    }

    public void setDotsBackground(int color) {
        dotsPage.setBackgroundColor(color);
    }
}
