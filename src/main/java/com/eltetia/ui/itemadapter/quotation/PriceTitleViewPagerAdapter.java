/*
 * Adds nothing to ViewPagerAdapter; it passes the views and titles straight through, so paging and
 * titles work exactly as there.
 */
package com.eltetia.ui.itemadapter.quotation;

import android.view.View;

import com.eltetia.ui.itemadapter.viewpager.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 标题栏里行情Tab用的占位页面。
 */
public class PriceTitleViewPagerAdapter extends ViewPagerAdapter {

    public PriceTitleViewPagerAdapter(ArrayList<View> views, String[] titles) {
        super(views, titles);
    }
}
