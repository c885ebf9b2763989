/*
 * Builds the message tabs from a NewsTabInfo list. Page 0 is a MessageFragment and every later
 * page is a MessageHistoryFragment, so the tab list supplies only the page count and titles.
 */
package com.eltetia.ui.itemadapter.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.eltetia.api.data.news.NewsTabInfo;
import com.eltetia.ui.me.fragment.MessageFragment;
import com.eltetia.ui.me.fragment.MessageHistoryFragment;

import java.util.List;

/**
 * 消息列表：第一页消息，其余为历史公告
 */
public class MyMessageViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<NewsTabInfo> titleDatas;

    public MyMessageViewPagerAdapter(FragmentManager fm, List<NewsTabInfo> titleDatas) {
        super(fm);
        this.titleDatas = titleDatas;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentStatePagerAdapter calls this when it needs
        // a fresh fragment for a position.
        return position == 0 ? new MessageFragment() : new MessageHistoryFragment();
    }

    @Override
    public int getCount() {
        // A null tab list gives zero pages, so the pager never asks getPageTitle for a title in
        // that case.
        return titleDatas == null ? 0 : titleDatas.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleDatas.get(position).getName();
    }
}
