/*
 * Supplies the pages of a tabbed pager, creating one red-packet statistics fragment per tab entry
 * and using the entry's name as the page title. Each page is a new fragment that receives only its
 * index, under the "position" argument. Because this extends FragmentStatePagerAdapter, pages are
 * created again as needed rather than kept. A null tab list gives zero pages.
 */
package com.eltetia.groupchat.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.groupchat.ui.fragment.RedPacketTongjiFragmentView;

import java.util.List;

/**
 * Tab 的适配器
 */
public class RedPacketViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<NewsTabInfo> titleDatas;

    /**
     * 继承自 FragmentPagerAdapter ，这个适配器会保存 Fragment 切换时的状态，持有对它们的引用，它比较适合少的Tab。
     *
     * 继承自 FragmentStatePagerAdapter，它更适合Tab多，内部的 Fragment 建立次数多的子类。
     */
    public RedPacketViewPagerAdapter(FragmentManager fm, List<NewsTabInfo> titleDataList) {
        super(fm);
        titleDatas = titleDataList;
    }

    @Override
    public Fragment getItem(int position) {
        RedPacketTongjiFragmentView fragment = null;

        if (titleDatas == null) {
            fragment = null;
        } else {
            NewsTabInfo titleData = titleDatas.get(position);
            Bundle bundle = new Bundle();
            // Only the index is handed over, so the fragment has to derive its content from
            // "position".
            bundle.putInt("position", position);
            fragment = new RedPacketTongjiFragmentView();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return (titleDatas == null) ? 0 : titleDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no tab list, the superclass default title is returned.
        return (titleDatas == null) ? super.getPageTitle(position) : titleDatas.get(position).getName();
    }

}
