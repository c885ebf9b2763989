/*
 * Pages a fixed list of pre-built views. instantiateItem adds the view at a position to the pager
 * and returns that same view as the page key, and isViewFromObject matches keys to views by
 * identity. destroyItem removes the view again. Titles come from a parallel array, and there are
 * none when the array is null.
 */
package com.eltetia.ui.itemadapter.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * View页面的PagerAdapter。列表按引用保存，原地改了列表后notifyDataSetChanged会重建页面。
 */
public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private String[] titles;

    public ViewPagerAdapter(ArrayList<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The view may still be attached to another parent; it is detached first because addView
        // throws for a child that already has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by page position, so a non-null array needs an entry for every
        // view.
        return titles == null ? null : titles[position];
    }
}
